// Stand-in, compile only: a Pangle ad-SDK internal named by the bundled fragments in app/ad/interact and app/ad/touch; no job of the app reaches it.
package com.bytedance.sdk.component.adexpress.dynamic.interact;
public class InteractViewContainer extends android.widget.FrameLayout implements app.ad.interact.InteractCallback { public android.view.ViewGroup d; public String f;
  public InteractViewContainer(android.content.Context c) { super(c); } public void a() { } public void b() { } }
