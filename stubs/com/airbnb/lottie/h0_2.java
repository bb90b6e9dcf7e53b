// Stand-in, compile only: a Lottie internal named by the bundled Lottie fragments in app/anim and app/lottie; no job of the app reaches it.
package com.airbnb.lottie;
public final class h0_2 { public static final Integer b = LottieProperty.STROKE_COLOR; public static final android.graphics.ColorFilter K = LottieProperty.COLOR_FILTER; }
