// Stand-in, compile only: a Lottie internal named by the bundled Lottie fragments in app/anim and app/lottie; no job of the app reaches it.
package l;
public interface c_2 { g.c_2 a(com.airbnb.lottie.LottieDrawable drawable, com.airbnb.lottie.model.layer.a_2 layer); }
