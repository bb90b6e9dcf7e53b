// Stand-in, compile only: a Lottie internal named by the bundled Lottie fragments in app/anim and app/lottie; no job of the app reaches it.
package com.airbnb.lottie;
public class e0_2 { public android.graphics.Bitmap d; }
