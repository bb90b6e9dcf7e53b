// Stand-in, compile only: a Pangle ad-SDK internal named by the bundled fragments in app/ad/interact and app/ad/touch; no job of the app reaches it.
package com.bytedance.sdk.component.adexpress.widget;
public class SlideUpView extends android.widget.FrameLayout { public android.view.View a, b, c;
  public android.animation.AnimatorSet e = new android.animation.AnimatorSet(), f = new android.animation.AnimatorSet(), g = new android.animation.AnimatorSet(), h = new android.animation.AnimatorSet();
  public SlideUpView(android.content.Context c) { super(c); } public void setGuideText(String t) { } public void a() { } }
