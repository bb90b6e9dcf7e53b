// Stand-in, compile only: a Lottie internal named by the bundled Lottie fragments in app/anim and app/lottie; no job of the app reaches it.
package y7;
public class a_2 { public n7.b_2<c3.f_2> d; }
