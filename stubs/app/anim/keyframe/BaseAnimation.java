// Stand-in, compile only: a Lottie internal named by the bundled Lottie fragments in app/anim and app/lottie; no job of the app reaches it.
package app.anim.keyframe;
public class BaseAnimation<K, A> {
  public interface UpdateListener { void onValueChanged(); }
  public final java.util.List<UpdateListener> listeners = new java.util.ArrayList<>();
  public app.anim.value.ValueCallback<A> valueCallback;
  public void addUpdateListener(UpdateListener l) { listeners.add(l); }
  public void setValueCallback(app.anim.value.ValueCallback<A> c) { valueCallback = c; }
  public A getValue() { return null; }
  public r.a_2<K> getCurrentKeyframe() { return null; }
  public float getInterpolatedProgress() { return 0f; }
}
