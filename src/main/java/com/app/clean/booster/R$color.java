/*
 * Resource IDs for color values, with type byte 0x06; each int is a handle that Resources.getColor
 * or ContextCompat.getColor turns into a packed ARGB int at runtime.
 */
package com.app.clean.booster;

public final class R$color {
  public static final int black = 0x7f060030;

  public static final int color_fa5050 = 0x7f060042;

  public static final int color_ff8791 = 0x7f060043;

  public static final int purple_200 = 0x7f0602bb;

  public static final int purple_500 = 0x7f0602bc;

  public static final int purple_700 = 0x7f0602bd;

  public static final int teal_200 = 0x7f0602ca;

  public static final int teal_700 = 0x7f0602cb;

  public static final int white = 0x7f060304;

  public static final int window_color = 0x7f060305;

  private R$color() {}
}
