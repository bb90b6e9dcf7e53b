// Stand-in, compile only: a Lottie internal named by the bundled Lottie fragments in app/anim and app/lottie; no job of the app reaches it.
package r;
/** Keyframe: c() = isStatic. */
public class a_2<T> { public boolean c() { return false; } }
