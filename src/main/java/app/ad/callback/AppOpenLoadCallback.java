/*
 * Turns the Google app-open load callbacks into the result of a suspended coroutine. On success it
 * builds one AdCache from the ad, the load time, the AdBean's id, type and source, and a device
 * IP. The IP is AnalyticsManager.ipCache when that is non-empty, otherwise the "app_device_ip_key"
 * entry of the default MMKV store, otherwise "".
 */
package app.ad.callback;

import com.app.clean.booster.ad.AdBean;
import com.app.clean.booster.ad.AdCache;
import com.app.clean.booster.analytics.AnalyticsManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.tencent.mmkv.MMKV;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Resumes the continuation with an AdCache when the app-open ad loads and with null when it fails.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdBean bean;
    public final CancellableContinuation<AdCache> continuation;

    @Override
    public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
        this.continuation.resumeWith(null);
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        // The timestamp is taken when the load callback fires, not when the ad is later shown.
        long currentTimeMillis = System.currentTimeMillis();
        String id = this.bean.getId();
        String type = this.bean.getType();
        String source = this.bean.getSource();
        // Prefer the cached IP, else fall back to the one stored in MMKV
        String deviceIp = "";
        String cachedIp = AnalyticsManager.ipCache;
        if (cachedIp != null && cachedIp.length() != 0) {
            deviceIp = cachedIp;
        } else {
            String saved = MMKV.defaultMMKV().decodeString("app_device_ip_key");
            // A null or empty stored value leaves deviceIp as "". For example, ipCache null and no
            // MMKV entry gives an AdCache whose IP is "".
            if ((saved == null ? "" : saved).length() != 0) {
                String storedIp = MMKV.defaultMMKV().decodeString("app_device_ip_key");
                if (storedIp != null) {
                    deviceIp = storedIp;
                }
            }
        }
        this.continuation.resumeWith(new AdCache(appOpenAd, currentTimeMillis, id, type, source, deviceIp));
    }

    @SuppressWarnings("unchecked")
    public AppOpenLoadCallback(CancellableContinuation<? super AdCache> continuation, AdBean adBean) {
        // This unchecked cast from ? super AdCache to AdCache holds because this class only ever
        // resumes with an AdCache or null.
        this.continuation = (CancellableContinuation<AdCache>) continuation;
        this.bean = adBean;
    }
}
