/*
 * A task that forwards an id to dispatcher.e on the shared c9.c_2.c instance, reading
 * logDepend.g() only when it runs.
 */
package app.ad.sdk;

public final class SendEventTask extends i2.d_2 {
    public final c9.c_2 dispatcher;
    public final String id;
    public final com.bytedance.sdk.openadsdk.c.a.i_2 logDepend;

    public SendEventTask(String id, com.bytedance.sdk.openadsdk.c.a.i_2 adLogDepend) {
        this.dispatcher = c9.c_2.c;
        this.id = id;
        this.logDepend = adLogDepend;
    }

    @Override
    public void run() {
        this.dispatcher.e(this.id, this.logDepend.g());
    }
}
