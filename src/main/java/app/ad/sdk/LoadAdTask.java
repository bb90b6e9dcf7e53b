/*
 * A task queued by AdSdkBootstrap.load that calls dispatcher.h on the executor thread, reading
 * logDepend.g() only when it runs.
 */
package app.ad.sdk;

public final class LoadAdTask extends i2.d_2 {
    public final c9.c_2 dispatcher;
    public final com.bytedance.sdk.openadsdk.c.a.i_2 logDepend;

    public LoadAdTask(com.bytedance.sdk.openadsdk.c.a.i_2 adLogDepend) {
        this.dispatcher = c9.c_2.c;
        this.logDepend = adLogDepend;
    }

    @Override
    public void run() {
        this.dispatcher.h(this.logDepend.g());
    }
}
