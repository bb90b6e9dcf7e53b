/*
 * Sets up and drives the ad SDK through the AdSdkState singleton. init must run first: it copies
 * an InitConfig into that state, then either calls e2.a_2.c() off the main thread or hands an
 * InitTask to logDepend.f()'s executor on it. isNotReady, preload and load test the fields that
 * init sets, and preload and load return silently until init has run. Each of preload and load
 * then chooses between calling AdSdkState directly, queuing a task on logDepend.e(), or calling
 * the shared dispatcher on the caller's thread.
 */
package app.ad.sdk;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class AdSdkBootstrap {
    public static volatile ArrayList pending = new ArrayList();

    public static void init(InitConfig config, Context context) {
        // context and logDepend are passed to n0.f_2.b with these messages before any state is
        // written.
        n0.f_2.b(context, "context == null");
        n0.f_2.b(config.logDepend, "AdLogDepend ==null");
        AdSdkState.getInstance().context = context;
        AdSdkState.getInstance().monitor = config.monitor;
        AdSdkState.getInstance().initCallback = config.initCallback;
        AdSdkState.getInstance().loadCallback = config.loadCallback;
        AdSdkState.getInstance().showCallback = config.showCallback;
        // adCallback is reset on every init, so nothing set before init carries over.
        AdSdkState.getInstance().adCallback = null;
        // A null strategy in the config falls back to x1.e_2.b.
        AdSdkState.getInstance().strategy = config.strategy != null ? config.strategy : x1.e_2.b;
        AdSdkState.getInstance().enableCache = config.enableCache;
        AdSdkState.getInstance().logDepend = config.logDepend;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            e2.a_2.c();
        } else {
            com.bytedance.sdk.openadsdk.c.a.i_2 adLogDepend = config.logDepend;
            if (adLogDepend != null) {
                Executor executor;
                // If f() returns null, InitTask is not submitted at all.
                if ((executor = adLogDepend.f()) != null) {
                    executor.execute(new InitTask());
                }
            }
        }
        j1.b_2.d();
    }

    /**
     * Returns true until init has stored both logDepend and context.
     */
    public static boolean isNotReady() {
        if (AdSdkState.getInstance().logDepend == null || AdSdkState.getInstance().context == null) {
            return true;
        }
        return false;
    }

    public static void preload() {
        j1.b_2.d();
        c9.c_2 dispatcher = c9.c_2.c;
        j1.b_2.d();
        com.bytedance.sdk.openadsdk.c.a.i_2 adLogDepend = AdSdkState.getInstance().logDepend;
        // Nothing happens before init, or when logDepend.e() gives no executor.
        if (adLogDepend == null || AdSdkState.getInstance().context == null || adLogDepend.e() == null) {
            return;
        }
        // With caching off, initSdk runs at once. With caching on, it runs directly only when
        // r2.j_2.a accepts the context.
        if (AdSdkState.getInstance().enableCache) {
            if (r2.j_2.a(AdSdkState.getInstance().context)) {
                AdSdkState.getInstance().initSdk();
            } else if (dispatcher.j()) {
                // When dispatcher.j() is true, the work moves to logDepend.e()'s executor through
                // ShowAdTask. Otherwise dispatcher.b runs on this thread with logDepend.g().
                adLogDepend.e().execute(new ShowAdTask(adLogDepend));
            } else {
                dispatcher.b(adLogDepend.g());
            }
        } else {
            AdSdkState.getInstance().initSdk();
        }
    }

    public static void load() {
        c9.c_2 dispatcher = c9.c_2.c;
        com.bytedance.sdk.openadsdk.c.a.i_2 adLogDepend = AdSdkState.getInstance().logDepend;
        if (adLogDepend == null || AdSdkState.getInstance().context == null || adLogDepend.e() == null) {
            return;
        }
        // Load follows the same three-way choice as preload, using loadSdk, LoadAdTask and
        // dispatcher.h in their place.
        if (AdSdkState.getInstance().enableCache) {
            if (r2.j_2.a(AdSdkState.getInstance().context)) {
                AdSdkState.getInstance().loadSdk();
            } else if (dispatcher.j()) {
                adLogDepend.e().execute(new LoadAdTask(adLogDepend));
            } else {
                dispatcher.h(adLogDepend.g());
            }
        } else {
            AdSdkState.getInstance().loadSdk();
        }
    }
}
