// Stand-in, compile only: a Pangle ad-SDK internal named by the bundled fragments in app/ad/interact and app/ad/touch; no job of the app reaches it.
package com.bytedance.sdk.component.adexpress.widget;
public final class a_2 implements Runnable { public a_2(ShakeAnimationView v) { } public void run() { } }
