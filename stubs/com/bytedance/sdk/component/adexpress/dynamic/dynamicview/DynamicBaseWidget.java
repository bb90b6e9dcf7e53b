// Stand-in, compile only: a Pangle ad-SDK internal named by the bundled fragments in app/ad/interact and app/ad/touch; no job of the app reaches it.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;
public class DynamicBaseWidget extends android.widget.FrameLayout { public DynamicBaseWidget(android.content.Context c) { super(c); }
  public int getDynamicHeight() { return 0; } public Object getDynamicClickListener() { return null; } }
