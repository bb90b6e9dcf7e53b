/*
 * Settings copied by AdSdkBootstrap.init; logDepend is required, and strategy may be null.
 */
package app.ad.sdk;

public final class InitConfig {
    public com.bytedance.sdk.openadsdk.c.a.i_2 logDepend;
    public a2.b_2 monitor;
    public h2.a_2 initCallback;
    public h2.a_2 loadCallback;
    public h2.a_2 showCallback;
    public boolean enableCache;
    public w1.c_2 strategy;
}
