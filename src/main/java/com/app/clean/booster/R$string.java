/*
 * String resource IDs, with type byte 0x13, that getString resolves to text for the current locale
 * at call time, so a result kept in a field goes stale when the configuration changes. An entry
 * with %-style placeholders needs getString(id, args), which formats the text the way
 * String.format does.
 */
package com.app.clean.booster;

public final class R$string {
  public static final int account_name = 0x7f13001b;

  public static final int app_boost = 0x7f13001e;

  public static final int app_clean = 0x7f13001f;

  public static final int app_cool_down = 0x7f130020;

  public static final int app_name = 0x7f130021;

  public static final int app_optimize = 0x7f130022;

  public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f130036;

  public static final int default_web_client_id = 0x7f130061;

  public static final int facebook_app_id = 0x7f1300ac;

  public static final int facebook_client_token = 0x7f1300ad;

  public static final int fast_charge = 0x7f1300b1;

  public static final int fun_battery_1 = 0x7f1300b3;

  public static final int fun_boost_1 = 0x7f1300b4;

  public static final int fun_clean_gar = 0x7f1300b5;

  public static final int fun_cpu_1 = 0x7f1300b6;

  public static final int fun_cpu_des = 0x7f1300b7;

  public static final int fun_cpu_tip = 0x7f1300b8;

  public static final int gcm_defaultSenderId = 0x7f1300b9;

  /**
   * The int is only a handle; the text it names is read from resources at runtime and does not
   * appear in this class.
   */
  public static final int google_api_key = 0x7f1300ba;

  public static final int google_app_id = 0x7f1300bb;

  public static final int google_crash_reporting_api_key = 0x7f1300bc;

  public static final int google_storage_bucket = 0x7f1300bd;

  public static final int notice_apk = 0x7f130132;

  public static final int notice_battery_less = 0x7f130133;

  public static final int notice_battery_use = 0x7f130134;

  public static final int notice_charge = 0x7f130135;

  public static final int notice_picture_content_add = 0x7f130136;

  public static final int notice_picture_content_delete = 0x7f130137;

  public static final int notice_storage = 0x7f130138;

  public static final int project_id = 0x7f130145;

  /**
   * Private so the class cannot be instantiated; it carries only static constants.
   */
  private R$string() {}
}
