// Stand-in, compile only: a Lottie internal named by the bundled Lottie fragments in app/anim and app/lottie; no job of the app reaches it.
package h;
public class f_2 extends app.anim.keyframe.ColorAnimation { public f_2(java.util.List keyframes) { super(keyframes); } }
