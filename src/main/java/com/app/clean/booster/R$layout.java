/*
 * Layout resource IDs that setContentView or LayoutInflater.inflate expand into view trees; the
 * type byte is 0x0d, so 0x7f0d001c is entry 0x001c of the app package.
 */
package com.app.clean.booster;

/**
 * With LayoutInflater.inflate(id, parent, false) the parent only supplies layout params; with true
 * the new view is attached to the parent and the parent is returned instead of the new view.
 */
public final class R$layout {
  public static final int activity_clean = 0x7f0d001c;

  public static final int activity_guide_scan_comp = 0x7f0d001d;

  public static final int activity_main = 0x7f0d001e;

  public static final int activity_notice = 0x7f0d001f;

  public static final int activity_opt_complete = 0x7f0d0020;

  public static final int activity_phone_optimization = 0x7f0d0021;

  public static final int activity_scan_complete = 0x7f0d0022;

  public static final int activity_scan_file = 0x7f0d0023;

  public static final int activity_splash = 0x7f0d0024;

  public static final int dialog_retain = 0x7f0d003e;

  public static final int dialog_storage = 0x7f0d003f;

  public static final int footer_view = 0x7f0d004b;

  public static final int item_complete_fun = 0x7f0d004c;

  public static final int item_file = 0x7f0d004d;

  public static final int item_file_title = 0x7f0d004e;

  public static final int item_main_fun = 0x7f0d004f;

  public static final int layout_admob_ad_result = 0x7f0d0050;

  public static final int layout_fun_boost = 0x7f0d0051;

  public static final int layout_fun_boost_low = 0x7f0d0052;

  public static final int layout_fun_clean = 0x7f0d0053;

  public static final int layout_fun_clean_low = 0x7f0d0054;

  public static final int layout_fun_cpu = 0x7f0d0055;

  public static final int layout_fun_cpu_low = 0x7f0d0056;

  public static final int layout_fun_notice = 0x7f0d0057;

  public static final int layout_fun_notice_low = 0x7f0d0058;

  public static final int layout_max_ad_result = 0x7f0d0059;

  public static final int layout_notice = 0x7f0d005a;

  public static final int layout_notice_bar = 0x7f0d005b;

  public static final int layout_notice_low = 0x7f0d005c;

  /**
   * Private so the class cannot be instantiated; it carries only static constants.
   */
  private R$layout() {}
}
