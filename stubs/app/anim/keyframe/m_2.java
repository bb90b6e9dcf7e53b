// Stand-in, compile only: a Lottie internal named by the bundled Lottie fragments in app/anim and app/lottie; no job of the app reaches it.
package app.anim.keyframe;
/** AnimatableValue: a() createAnimation, b() getKeyframes, c() isStatic. */
public interface m_2<V, O> { h.a_2 a(); java.util.List b(); boolean c(); }
