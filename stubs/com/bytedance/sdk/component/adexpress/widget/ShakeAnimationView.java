// Stand-in, compile only: a Pangle ad-SDK internal named by the bundled fragments in app/ad/interact and app/ad/touch; no job of the app reaches it.
package com.bytedance.sdk.component.adexpress.widget;
public class ShakeAnimationView extends android.widget.FrameLayout { public interface Listener { }
  public ShakeAnimationView(android.content.Context c, int layoutId, int shakeType) { super(c); }
  public android.view.View getShakeLayout() { return null; } public void setShakeText(String t) { } public void setOnShakeViewListener(Listener l) { } }
