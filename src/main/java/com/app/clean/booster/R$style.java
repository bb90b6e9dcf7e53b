/*
 * Three style IDs, with type byte 0x14; setTheme must run before views are inflated for the theme
 * to affect them.
 */
package com.app.clean.booster;

public final class R$style {
  public static final int App_Notice = 0x7f140007;

  public static final int App_Splash = 0x7f140008;

  public static final int Theme_DeepBooster = 0x7f140237;

  private R$style() {}
}
