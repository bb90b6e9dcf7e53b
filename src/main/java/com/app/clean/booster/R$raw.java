/*
 * Raw resource IDs, with type byte 0x12; Resources.openRawResource returns an InputStream over the
 * file's unprocessed bytes, and the caller must close that stream.
 */
package com.app.clean.booster;

public final class R$raw {
  public static final int background = 0x7f120000;

  public static final int battery = 0x7f120001;

  public static final int button = 0x7f120002;

  public static final int clean = 0x7f120003;

  public static final int cpu = 0x7f120004;

  public static final int figer = 0x7f120005;

  public static final int home = 0x7f120007;

  public static final int phone_boost = 0x7f120009;

  public static final int red = 0x7f12000a;

  public static final int scan = 0x7f12000b;

  private R$raw() {}
}
