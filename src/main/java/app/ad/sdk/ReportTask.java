/*
 * A task that hands an f2.a_2 request to dispatcher.d. Unlike the other tasks, it takes its
 * dispatcher from the caller, and it reads logDepend.g() at run time.
 */
package app.ad.sdk;

public final class ReportTask extends i2.d_2 {
    public final c9.c_2 dispatcher;
    public final f2.a_2 request;
    public final com.bytedance.sdk.openadsdk.c.a.i_2 logDepend;

    public ReportTask(c9.c_2 dispatcher, f2.a_2 request, com.bytedance.sdk.openadsdk.c.a.i_2 logDepend) {
        this.dispatcher = dispatcher;
        this.request = request;
        this.logDepend = logDepend;
    }

    @Override
    public void run() {
        this.dispatcher.d(this.request, this.logDepend.g());
    }
}
