// Stand-in, compile only: a Lottie internal named by the bundled Lottie fragments in app/anim and app/lottie; no job of the app reaches it.
package app.anim.shape;
public class TrimPathElement implements AnimContent { public com.airbnb.lottie.model.content.ShapeTrimPath.Type type;
  public void addListener(app.anim.keyframe.BaseAnimation.UpdateListener l) { } }
