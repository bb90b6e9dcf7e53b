// Stand-in, compile only: a Lottie internal named by the bundled Lottie fragments in app/anim and app/lottie; no job of the app reaches it.
package app.anim.keyframe;
public class ShapeAnimation extends h.a_2<l.i_2, android.graphics.Path> {
  public java.util.List<app.anim.shape.ShapeModifier> modifiers;
  public ShapeAnimation(java.util.List l) { super(l); }
}
