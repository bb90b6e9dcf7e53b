// Stand-in, compile only: a Lottie internal named by the bundled Lottie fragments in app/anim and app/lottie; no job of the app reaches it.
package h;
public class k_2 extends a_2<android.graphics.PointF, android.graphics.PointF> { public k_2(java.util.List keyframes) { super(keyframes); } }
