// Stand-in, compile only: a Lottie internal named by the bundled Lottie fragments in app/anim and app/lottie; no job of the app reaches it.
package logging;
public final class LogUtil { public static void warn(String msg) { com.airbnb.lottie.utils.Logger.warning(msg); } }
