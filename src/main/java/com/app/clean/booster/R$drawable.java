/*
 * Maps drawable resource names to int IDs that setters such as ImageView.setImageResource or
 * View.setBackgroundResource resolve at runtime. Each value packs three fields: the top byte 0x7f
 * is the app package, the next byte 0x08 is the drawable type, and the low 16 bits are the entry
 * index, so 0x7f0800af is entry 0x00af. Every constant is a compile-time constant, so Java copies
 * its value into each class that reads it, and those classes must be rebuilt together with this
 * one when a value changes.
 */
package com.app.clean.booster;

/**
 * Values rise in declaration order, from 0x7f0800af to 0x7f08030e, and the names are in
 * alphabetical order, so the entry index follows the name order within this type.
 */
public final class R$drawable {
  /**
   * An ID is resolved against the current configuration, so the same constant can yield different
   * images for different screen densities or night mode when alternative resources exist under
   * that name.
   */
  public static final int bg_00a5b9_r22 = 0x7f0800af;

  public static final int bg_1f2ffd_r22 = 0x7f0800b0;

  public static final int bg_3cc470_bottom_r12 = 0x7f0800b1;

  public static final int bg_3cc470_r12 = 0x7f0800b2;

  public static final int bg_474875_r15 = 0x7f0800b3;

  public static final int bg_686cff_r24 = 0x7f0800b4;

  public static final int bg_6b6cff_r15 = 0x7f0800b5;

  public static final int bg_7a40fd_2088ff_r_22 = 0x7f0800b6;

  public static final int bg_ad = 0x7f0800b7;

  public static final int bg_b86cff_r22 = 0x7f0800b8;

  public static final int bg_big_ad = 0x7f0800b9;

  public static final int bg_boost_fun = 0x7f0800ba;

  public static final int bg_cpu_fun = 0x7f0800bb;

  public static final int bg_e24e4e_ff8c35_r_12 = 0x7f0800bc;

  public static final int bg_fa5050_ff8791 = 0x7f0800bd;

  public static final int bg_fa5050_ff9791_180 = 0x7f0800be;

  public static final int bg_ffffff_r_10 = 0x7f0800bf;

  public static final int bg_home_battery_saver = 0x7f0800c0;

  public static final int bg_home_cell_phone = 0x7f0800c1;

  public static final int bg_home_clean = 0x7f0800c2;

  public static final int bg_home_cpu = 0x7f0800c3;

  public static final int bg_home_phone_boost = 0x7f0800c4;

  public static final int bg_notice = 0x7f0800c5;

  public static final int bg_notice_fun = 0x7f0800c6;

  public static final int bg_retain = 0x7f0800c7;

  public static final int bg_splash = 0x7f0800c8;

  public static final int bg_white_top_r24 = 0x7f0800c9;

  public static final int ic_ad_tag = 0x7f080154;

  public static final int ic_apk_files = 0x7f080155;

  public static final int ic_back = 0x7f080156;

  public static final int ic_battery_fun = 0x7f080157;

  public static final int ic_cache_files = 0x7f080158;

  public static final int ic_clean_fun = 0x7f080159;

  /**
   * Values are not consecutive: ic_clean_fun is 0x7f080159 and this one is 0x7f08015b, so no ID
   * may be computed by adding an offset to another; each must be taken by name.
   */
  public static final int ic_close_fun = 0x7f08015b;

  public static final int ic_deep_booster_figer = 0x7f08015c;

  public static final int ic_fun_battery = 0x7f08015d;

  public static final int ic_fun_booster = 0x7f08015e;

  public static final int ic_fun_clean = 0x7f08015f;

  public static final int ic_fun_cpu = 0x7f080160;

  public static final int ic_fun_logo = 0x7f080161;

  public static final int ic_guide_scan_comp = 0x7f080162;

  public static final int ic_home_battery = 0x7f080163;

  public static final int ic_home_clean = 0x7f080164;

  public static final int ic_home_cpu = 0x7f080165;

  public static final int ic_home_phone_boost = 0x7f080166;

  public static final int ic_launcher_background = 0x7f080168;

  /**
   * R$mipmap also declares ic_launcher_foreground, with value 0x7f100001; the same name under
   * another type byte is a separate resource, so the two constants cannot be swapped.
   */
  public static final int ic_launcher_foreground = 0x7f080169;

  public static final int ic_log_files = 0x7f08016a;

  public static final int ic_memory_cache = 0x7f08016e;

  public static final int ic_notice_apk = 0x7f080173;

  public static final int ic_notice_bar_battery = 0x7f080174;

  public static final int ic_notice_bar_booster = 0x7f080175;

  public static final int ic_notice_bar_clean = 0x7f080176;

  public static final int ic_notice_bar_cpu = 0x7f080177;

  public static final int ic_notice_battery_low = 0x7f080178;

  public static final int ic_notice_battery_use = 0x7f080179;

  public static final int ic_notice_charge = 0x7f08017a;

  public static final int ic_notice_close = 0x7f08017b;

  public static final int ic_notice_image_add = 0x7f08017c;

  public static final int ic_notice_image_deleted = 0x7f08017d;

  public static final int ic_notice_logo_tip = 0x7f08017e;

  public static final int ic_notice_storage = 0x7f08017f;

  public static final int ic_opt_comp = 0x7f080180;

  public static final int ic_residual_files = 0x7f080181;

  public static final int ic_result_battery = 0x7f080182;

  public static final int ic_result_boost = 0x7f080183;

  public static final int ic_result_clean = 0x7f080184;

  public static final int ic_result_cpu = 0x7f080185;

  public static final int ic_result_fun_battery = 0x7f080186;

  public static final int ic_result_fun_boost = 0x7f080187;

  public static final int ic_result_fun_clean = 0x7f080188;

  public static final int ic_result_fun_cpu = 0x7f080189;

  public static final int ic_retain_battery = 0x7f08018a;

  public static final int ic_retain_boost = 0x7f08018b;

  public static final int ic_retain_clean = 0x7f08018c;

  public static final int ic_retain_cpu = 0x7f08018d;

  public static final int ic_scan_comp = 0x7f08018e;

  public static final int ic_selete = 0x7f08018f;

  public static final int ic_splash_logo = 0x7f080190;

  public static final int ic_storage_per = 0x7f080191;

  public static final int ic_temp_files = 0x7f080192;

  public static final int ic_unselete = 0x7f080193;

  public static final int pb_splash = 0x7f080264;

  public static final int svg_fun_boost = 0x7f080265;

  public static final int svg_fun_clean = 0x7f080266;

  public static final int svg_fun_cool_down = 0x7f080267;

  public static final int svg_fun_fastcharge = 0x7f080268;

  public static final int svg_other_notice = 0x7f080269;

  public static final int vector_deep_booster_figer = 0x7f080309;

  public static final int vector_fun_booster = 0x7f08030a;

  public static final int vector_fun_clean = 0x7f08030b;

  public static final int vector_fun_cool_down = 0x7f08030c;

  public static final int vector_fun_fastcharge = 0x7f08030d;

  public static final int vector_other_notice = 0x7f08030e;

  /**
   * Private so the class cannot be instantiated; it carries only static constants.
   */
  private R$drawable() {}
}
