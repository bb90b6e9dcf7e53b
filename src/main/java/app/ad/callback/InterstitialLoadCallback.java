/*
 * On success the ad is stamped with the current time and the AdBean's id, type and source. The
 * device IP is taken from AnalyticsManager.ipCache when non-empty, else from the
 * "app_device_ip_key" entry of the default MMKV store, else "". In both callbacks the superclass
 * hook runs before the continuation is resumed.
 */
package app.ad.callback;

import com.app.clean.booster.ad.AdBean;
import com.app.clean.booster.ad.AdCache;
import com.app.clean.booster.analytics.AnalyticsManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.tencent.mmkv.MMKV;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Bridges an interstitial load into the waiting continuation. It resumes with an AdCache on success and
 * with null on failure, so callers must treat null as "no ad".
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdBean bean;
    public final CancellableContinuation<AdCache> continuation;

    @Override
    public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
        // The super hook is called first, so it has already run by the time the waiting caller
        // gets its null.
        super.onAdFailedToLoad(loadAdError);
        this.continuation.resumeWith(null);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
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
            // A null or empty stored entry leaves deviceIp as "", so AdCache never gets a null IP.
            if ((saved == null ? "" : saved).length() != 0) {
                String storedIp = MMKV.defaultMMKV().decodeString("app_device_ip_key");
                if (storedIp != null) {
                    deviceIp = storedIp;
                }
            }
        }
        this.continuation.resumeWith(new AdCache(interstitialAd, currentTimeMillis, id, type, source, deviceIp));
    }

    @SuppressWarnings("unchecked")
    public InterstitialLoadCallback(CancellableContinuation<? super AdCache> continuation, AdBean adBean) {
        // This unchecked cast is sound because the continuation is only resumed with an AdCache or
        // null.
        this.continuation = (CancellableContinuation<AdCache>) continuation;
        this.bean = adBean;
    }
}
