// Stand-in, compile only: a Pangle ad-SDK internal named by the bundled fragments in app/ad/interact and app/ad/touch; no job of the app reaches it.
package t0;
public final class DensityUtil { public static float a(android.content.Context c, float dp) { return util.DensityUtil.dipToPx(c, dp); }
  public static int c(android.content.Context c, float px) { return (int) (px / c.getResources().getDisplayMetrics().density + 0.5f); } }
