// Stand-in, compile only: a Lottie internal named by the bundled Lottie fragments in app/anim and app/lottie; no job of the app reaches it.
package h;
public class l_2 extends a_2<r.d_2, r.d_2> { public l_2(java.util.List keyframes) { super(keyframes); } }
