// Stand-in, compile only: a Lottie internal named by the bundled Lottie fragments in app/anim and app/lottie; no job of the app reaches it.
package app.anim.shape;
public abstract class StrokeContentBase implements app.anim.keyframe.BaseAnimation.UpdateListener, AnimContent {
  public final android.graphics.Paint paint = new android.graphics.Paint();
  public StrokeContentBase(com.airbnb.lottie.LottieDrawable d, com.airbnb.lottie.model.layer.a_2 layer, android.graphics.Paint.Cap cap, android.graphics.Paint.Join join,
      float miter, Object opacity, Object width, java.util.List dashes, Object dashOffset) { }
  public void onValueChanged() { }
  public <T> void addValueCallback(T property, app.anim.value.ValueCallback<T> callback) { }
  public void drawContent(android.graphics.Canvas c, android.graphics.Matrix m, int alpha) { }
  public abstract String getName();
}
