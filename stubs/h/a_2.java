// Stand-in, compile only: a Lottie internal named by the bundled Lottie fragments in app/anim and app/lottie; no job of the app reaches it.
package h;
public class a_2<K, A> extends app.anim.keyframe.BaseAnimation<K, A> { public a_2(java.util.List keyframes) { } }
