// Stand-in, compile only: a Pangle ad-SDK internal named by the bundled fragments in app/ad/interact and app/ad/touch; no job of the app reaches it.
package util;
public final class DensityUtil { public static float dipToPx(android.content.Context c, float dp) { return dp * c.getResources().getDisplayMetrics().density; } }

