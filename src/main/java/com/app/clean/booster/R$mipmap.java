/*
 * Three mipmap resource IDs, with type byte 0x10, which are resolved per screen density at
 * runtime.
 */
package com.app.clean.booster;

public final class R$mipmap {
  public static final int ic_launcher = 0x7f100000;

  public static final int ic_launcher_foreground = 0x7f100001;

  public static final int ic_launcher_round = 0x7f100002;

  private R$mipmap() {}
}
