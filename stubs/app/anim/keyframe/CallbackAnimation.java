// Stand-in, compile only: a Lottie internal named by the bundled Lottie fragments in app/anim and app/lottie; no job of the app reaches it.
package app.anim.keyframe;
public class CallbackAnimation<K, A> extends BaseAnimation<K, A> {
  public CallbackAnimation(app.anim.value.ValueCallback<A> cb, A defaultValue) { valueCallback = cb; }
}
