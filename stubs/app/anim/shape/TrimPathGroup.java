// Stand-in, compile only: a Lottie internal named by the bundled Lottie fragments in app/anim and app/lottie; no job of the app reaches it.
package app.anim.shape;
public class TrimPathGroup { public void addTrimPath(TrimPathElement t) { } public void apply(android.graphics.Path p) { } }
