// Stand-in, compile only: a Pangle ad-SDK internal named by the bundled fragments in app/ad/interact and app/ad/touch; no job of the app reaches it.
package com.bytedance.sdk.component.adexpress.widget;
public class HandLongPressView extends android.widget.FrameLayout { public android.animation.AnimatorSet d; public Ripple c;
  public interface Ripple { void a(); }
  public HandLongPressView(android.content.Context c) { super(c); } public void setGuideText(String t) { } }
