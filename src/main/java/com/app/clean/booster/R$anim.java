/*
 * Resource IDs for two animation resources, meant for lookups such as
 * AnimationUtils.loadAnimation(context, id).
 */
package com.app.clean.booster;

public final class R$anim {
  public static final int animation_figer = 0x7f01000c;

  public static final int animation_fun_booster = 0x7f01000d;

  private R$anim() {}
}
