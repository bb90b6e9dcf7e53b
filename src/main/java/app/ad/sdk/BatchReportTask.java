/*
 * A task that forwards an id and a list to dispatcher.f with a flag that is always true, reading
 * logDepend.g() only when it runs.
 */
package app.ad.sdk;

import java.util.List;

public final class BatchReportTask extends i2.d_2 {
    public final c9.c_2 dispatcher = c9.c_2.c;
    public final boolean flag = true;
    public final String id;
    public final List list;
    public final com.bytedance.sdk.openadsdk.c.a.i_2 logDepend;

    public BatchReportTask(String str, List list, com.bytedance.sdk.openadsdk.c.a.i_2 adLogDepend) {
        this.id = str;
        this.list = list;
        this.logDepend = adLogDepend;
    }

    @Override
    public void run() {
        this.dispatcher.f(this.id, this.list, this.flag, this.logDepend.g());
    }
}
