// Stand-in, compile only: a Pangle ad-SDK internal named by the bundled fragments in app/ad/interact and app/ad/touch; no job of the app reaches it.
package com.bytedance.sdk.component.adexpress.widget;
public class CircleLongPressView extends android.widget.FrameLayout { public android.animation.AnimatorSet f; public RingProgressView e;
  public CircleLongPressView(android.content.Context c) { super(c); } public void setGuideText(String t) { } }
