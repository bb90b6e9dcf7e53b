/*
 * View ID constants that layouts assign to views and that code passes to findViewById to fetch
 * those views from an inflated hierarchy. findViewById searches only the receiver and the views
 * under it, and it returns null when none carries the ID, so a lookup works only against a layout
 * that declares that ID. Values use type byte 0x0a; for example, 0x7f0a0035 is entry 0x0035 of the
 * app package.
 */
package com.app.clean.booster;

/**
 * One ID may be assigned in several layouts, because uniqueness holds per resource name and not
 * per view; if one hierarchy holds duplicates, findViewById returns whichever match its search
 * reaches first.
 */
public final class R$id {
  /**
   * IDs also key saved view state: views that have an ID get their state saved and restored by ID,
   * so two views with the same ID in one hierarchy can overwrite each other's state.
   */
  public static final int actionAppLottie = 0x7f0a0035;

  public static final int actionLottie = 0x7f0a0038;

  public static final int ad_view = 0x7f0a0051;

  public static final int bgFile = 0x7f0a0070;

  public static final int bgLottie = 0x7f0a0071;

  public static final int body_view = 0x7f0a0073;

  public static final int cleanLottie = 0x7f0a0092;

  public static final int container = 0x7f0a00a7;

  public static final int csl = 0x7f0a00b0;

  public static final int cta_view = 0x7f0a00b1;

  public static final int flFun = 0x7f0a0125;

  public static final int frAd = 0x7f0a0129;

  public static final int headline_view = 0x7f0a0138;

  public static final int icon = 0x7f0a013e;

  public static final int icon_view = 0x7f0a0141;

  public static final int ivAppFun = 0x7f0a0157;

  public static final int ivBattery = 0x7f0a0158;

  public static final int ivBatteryClose = 0x7f0a0159;

  public static final int ivBoostClose = 0x7f0a015a;

  public static final int ivClean = 0x7f0a015b;

  public static final int ivCleanClose = 0x7f0a015c;

  public static final int ivClose = 0x7f0a015d;

  public static final int ivCpuClose = 0x7f0a015e;

  public static final int ivFile = 0x7f0a015f;

  public static final int ivFullClose = 0x7f0a0160;

  public static final int ivFun = 0x7f0a0161;

  public static final int ivFunBig = 0x7f0a0162;

  public static final int ivScan = 0x7f0a0163;

  public static final int ivSelect = 0x7f0a0164;

  public static final int ivStorage = 0x7f0a0165;

  public static final int layoutApp = 0x7f0a016b;

  public static final int layoutBattery = 0x7f0a016c;

  public static final int layoutBoost = 0x7f0a016d;

  public static final int layoutClean = 0x7f0a016e;

  public static final int layoutCpu = 0x7f0a016f;

  public static final int layoutNotice = 0x7f0a0170;

  public static final int llBarBattery = 0x7f0a017b;

  public static final int llBarBooster = 0x7f0a017c;

  public static final int llBarClean = 0x7f0a017d;

  public static final int llBarCpu = 0x7f0a017e;

  public static final int llFull = 0x7f0a017f;

  public static final int llFun = 0x7f0a0180;

  public static final int llTip = 0x7f0a0181;

  public static final int media_view = 0x7f0a023d;

  public static final int optimizationLottie = 0x7f0a028b;

  public static final int pbSplash = 0x7f0a029c;

  public static final int pointLottie = 0x7f0a02a0;

  public static final int rcyFile = 0x7f0a02ad;

  public static final int rcyFun = 0x7f0a02ae;

  public static final int rlNotice = 0x7f0a02bb;

  /**
   * Unlike View.getRootView(), this constant is only an ID; it matches a view only when a layout
   * gives that view this ID.
   */
  public static final int rootView = 0x7f0a02bc;

  public static final int scanLottie = 0x7f0a02c3;

  public static final int toolbar = 0x7f0a032d;

  public static final int tvAction = 0x7f0a044e;

  public static final int tvAllow = 0x7f0a044f;

  public static final int tvAppFunAction = 0x7f0a0450;

  public static final int tvAppFunDes = 0x7f0a0451;

  public static final int tvAppFunName = 0x7f0a0452;

  public static final int tvBatteryAction = 0x7f0a0453;

  public static final int tvBatteryDes = 0x7f0a0454;

  public static final int tvBatteryFiger = 0x7f0a0455;

  public static final int tvBoostAction = 0x7f0a0456;

  public static final int tvBoostDes = 0x7f0a0457;

  public static final int tvBoostFiger = 0x7f0a0458;

  public static final int tvCancel = 0x7f0a0459;

  public static final int tvClean = 0x7f0a045a;

  public static final int tvCleanAction = 0x7f0a045b;

  public static final int tvCleanFiger = 0x7f0a045c;

  public static final int tvCleanNumber = 0x7f0a045d;

  public static final int tvClickDes = 0x7f0a045e;

  public static final int tvCompleteTip = 0x7f0a045f;

  public static final int tvCpuAction = 0x7f0a0460;

  public static final int tvCpuDes = 0x7f0a0461;

  public static final int tvCpuFiger = 0x7f0a0462;

  public static final int tvDes = 0x7f0a0463;

  public static final int tvFileName = 0x7f0a0464;

  public static final int tvFileSize = 0x7f0a0465;

  public static final int tvFileTotalSize = 0x7f0a0466;

  public static final int tvFullAction = 0x7f0a0467;

  public static final int tvFullFiger = 0x7f0a0468;

  public static final int tvFunAction = 0x7f0a0469;

  public static final int tvFunActionName = 0x7f0a046a;

  public static final int tvFunDetails = 0x7f0a046b;

  public static final int tvFunName = 0x7f0a046c;

  public static final int tvFunTip = 0x7f0a046d;

  public static final int tvFunTitle = 0x7f0a046e;

  public static final int tvName = 0x7f0a046f;

  public static final int tvOk = 0x7f0a0470;

  public static final int tvSize = 0x7f0a0471;

  public static final int tvSkip = 0x7f0a0472;

  public static final int tvTip = 0x7f0a0473;

  public static final int tvTitle = 0x7f0a0474;

  public static final int tv_tag = 0x7f0a0476;

  /**
   * view and view1 to view4 differ only by suffix, yet each is a separate entry, 0x7f0a047f to
   * 0x7f0a0483, so using the wrong one fetches a different view or null.
   */
  public static final int view = 0x7f0a047f;

  public static final int view1 = 0x7f0a0480;

  public static final int view2 = 0x7f0a0481;

  public static final int view3 = 0x7f0a0482;

  public static final int view4 = 0x7f0a0483;

  /**
   * Private so the class cannot be instantiated; it carries only static constants.
   */
  private R$id() {}
}
