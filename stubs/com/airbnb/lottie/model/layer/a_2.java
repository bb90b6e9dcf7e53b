// Stand-in, compile only: a Lottie internal named by the bundled Lottie fragments in app/anim and app/lottie; no job of the app reaches it.
package com.airbnb.lottie.model.layer;
public abstract class a_2 { public void f(app.anim.keyframe.BaseAnimation<?, ?> a) { } public void r(app.anim.keyframe.BaseAnimation<?, ?> a) { } }
