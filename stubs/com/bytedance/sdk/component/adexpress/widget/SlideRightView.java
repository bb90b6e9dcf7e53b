// Stand-in, compile only: a Pangle ad-SDK internal named by the bundled fragments in app/ad/interact and app/ad/touch; no job of the app reaches it.
package com.bytedance.sdk.component.adexpress.widget;
public class SlideRightView extends android.widget.FrameLayout { public android.view.View b, c, d;
  public android.animation.AnimatorSet f = new android.animation.AnimatorSet(), g = new android.animation.AnimatorSet(), h = new android.animation.AnimatorSet(), i = new android.animation.AnimatorSet();
  public SlideRightView(android.content.Context c) { super(c); } public void setGuideText(String t) { } }
