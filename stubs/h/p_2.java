// Stand-in, compile only: a Lottie internal named by the bundled Lottie fragments in app/anim and app/lottie; no job of the app reaches it.
package h;
public class p_2 extends a_2<com.airbnb.lottie.model.DocumentData, com.airbnb.lottie.model.DocumentData> { public p_2(java.util.List keyframes) { super(keyframes); } }
