// Stand-in, compile only: a Pangle log-SDK internal named by the bundled fragments in app/ad/sdk; no job of the app reaches it.
package com.bytedance.sdk.openadsdk.c.a;
public interface i_2 { java.util.concurrent.Executor e(); java.util.concurrent.Executor f(); Object g(); }
