/*
 * A task queued by AdSdkBootstrap.preload that calls j1.b_2.d() before dispatcher.b, just as
 * preload does on its own thread.
 */
package app.ad.sdk;

public final class ShowAdTask extends i2.d_2 {
    public final c9.c_2 dispatcher;
    public final com.bytedance.sdk.openadsdk.c.a.i_2 logDepend;

    public ShowAdTask(com.bytedance.sdk.openadsdk.c.a.i_2 adLogDepend) {
        this.dispatcher = c9.c_2.c;
        this.logDepend = adLogDepend;
    }

    @Override
    public void run() {
        j1.b_2.d();
        this.dispatcher.b(this.logDepend.g());
    }
}
