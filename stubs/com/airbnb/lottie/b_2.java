// Stand-in, compile only: a Lottie internal named by the bundled Lottie fragments in app/anim and app/lottie; no job of the app reaches it.
package com.airbnb.lottie;
public interface b_2 extends ImageAssetDelegate { }
