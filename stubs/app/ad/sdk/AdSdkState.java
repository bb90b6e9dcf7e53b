// Stand-in, compile only: a Pangle log-SDK internal named by the bundled fragments in app/ad/sdk; no job of the app reaches it.
package app.ad.sdk;
public final class AdSdkState {
  private static final AdSdkState INSTANCE = new AdSdkState();
  public android.content.Context context;
  public a2.b_2 monitor;
  public h2.a_2 initCallback, loadCallback, showCallback;
  public Object adCallback;
  public w1.c_2 strategy;
  public boolean enableCache;
  public com.bytedance.sdk.openadsdk.c.a.i_2 logDepend;
  public static AdSdkState getInstance() { return INSTANCE; }
  public void initSdk() { }
  public void loadSdk() { }
}
