// Stand-in, compile only: a Lottie internal named by the bundled Lottie fragments in app/anim and app/lottie; no job of the app reaches it.
package app.anim.keyframe;
public class ColorAnimation extends h.a_2<Integer, Integer> {
  public ColorAnimation(java.util.List l) { super(l); }
  public int getIntValue(r.a_2<Integer> kf, float progress) { return 0; }
}
