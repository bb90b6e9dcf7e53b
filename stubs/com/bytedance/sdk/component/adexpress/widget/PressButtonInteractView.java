// Stand-in, compile only: a Pangle ad-SDK internal named by the bundled fragments in app/ad/interact and app/ad/touch; no job of the app reaches it.
package com.bytedance.sdk.component.adexpress.widget;
public class PressButtonInteractView extends android.widget.FrameLayout { public android.animation.AnimatorSet d;
  public PressButtonInteractView(android.content.Context c) { super(c); } }
