// Stand-in, compile only: a Pangle ad-SDK internal named by the bundled fragments in app/ad/interact and app/ad/touch; no job of the app reaches it.
package com.bytedance.sdk.component.adexpress.widget;
public class RingProgressView extends android.view.View { public android.animation.ValueAnimator e; public long f;
  public RingProgressView(android.content.Context c) { super(c); } }
