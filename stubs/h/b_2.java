// Stand-in, compile only: a Lottie internal named by the bundled Lottie fragments in app/anim and app/lottie; no job of the app reaches it.
package h;
public class b_2 extends a_2<Integer, Integer> { public b_2(java.util.List keyframes) { super(keyframes); } }
