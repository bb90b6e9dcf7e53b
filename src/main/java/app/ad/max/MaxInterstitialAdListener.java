package app.ad.max;

import com.app.clean.booster.ad.AdBean;
import com.app.clean.booster.ad.AdCache;
import com.app.clean.booster.analytics.AnalyticsManager;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.tencent.mmkv.MMKV;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

/** @noinspection all*/
public final class MaxInterstitialAdListener implements MaxAdListener {
    /**
     * Bridges MAX interstitial load callbacks to a continuation awaiting an AdCache.
     */
    public final AdBean adBean;
    public final MaxInterstitialAd interstitialAd;
    public final Continuation<AdCache> continuation;

    /**
     * Called when an ad is clicked.
     *
     * @param ad the ad that was clicked
     */
    @Override
    public final void onAdClicked(@Nullable MaxAd ad) {
    }

    /**
     * Called when the ad fails to load; resumes with no cached ad.
     *
     * @param adUnitId the ad unit id
     * @param error    the error
     */
    @Override
    public final void onAdLoadFailed(@Nullable String adUnitId, @Nullable MaxError error) {
        Intrinsics.checkNotNullParameter(new StringBuilder("loadIMaxAd load max interstitial, id: ").append(this.adBean.getId()).append(", msg: [").append(error != null ? Integer.valueOf(error.getCode()) : null).append(", ").append(error != null ? error.getMessage() : null).append(']').toString(), "msg");
        // Resumes with null so the awaiting caller gets no AdCache instead of waiting forever.
        this.continuation.resumeWith((Object) null);
    }

    /**
     * Called when an ad is loaded.
     *
     * @param ad the ad that was loaded
     */
    @Override
    public final void onAdLoaded(@Nullable MaxAd ad) {
        StringBuilder message = new StringBuilder("loadIMaxAd load max interstitial onAdLoaded, id: ");
        message.append(this.adBean.getId());
        message.append(", priority: ");
        message.append(this.adBean.getSort());
        message.append(", msg: [");
        message.append(ad != null ? ad.getSize() : null);
        message.append(']');
        Intrinsics.checkNotNullParameter(message.toString(), "msg");
        long loadedAt = System.currentTimeMillis();
        String deviceIp;
        String cachedIp = AnalyticsManager.ipCache;
        // An empty in-memory IP counts as missing. The value stored under app_device_ip_key is
        // used next, and deviceIp stays empty when neither exists.
        if (cachedIp != null && cachedIp.length() != 0) {
            deviceIp = AnalyticsManager.ipCache;
        } else {
            deviceIp = "";
            // fall back to the IP stored in MMKV
            String storedIp = MMKV.defaultMMKV().decodeString("app_device_ip_key");
            if ((storedIp == null ? "" : storedIp).length() != 0) {
                // This second read is separate from the one above, so it gets its own null check.
                String ip = MMKV.defaultMMKV().decodeString("app_device_ip_key");
                if (ip != null) {
                    deviceIp = ip;
                }
            }
        }
        // The load time is in epoch milliseconds. The network label is always "max", and the
        // interstitial object itself is stored.
        AdCache adCache = new AdCache(this.interstitialAd, loadedAt, this.adBean.getId(), this.adBean.getType(), "max", deviceIp);
        Continuation<AdCache> continuation = this.continuation;
        // Only load callbacks resume the continuation. Click and display callbacks leave it alone,
        // so each load resumes at most once from here.
        continuation.resumeWith(adCache);
    }

    /**
     * Called when an ad is hidden.
     */
    @Override
    public final void onAdHidden(@Nullable MaxAd ad) {
    }

    /**
     * Called when an ad failed to display.
     */
    @Override
    public final void onAdDisplayFailed(@Nullable MaxAd ad, @Nullable MaxError error) {
    }

    /**
     * Called when an ad is displayed.
     */
    @Override
    public final void onAdDisplayed(@Nullable MaxAd ad) {
    }

    /**
     * An unchecked cast narrows the wildcard type. This listener only ever resumes it with an
     * AdCache or null.
     */
    public MaxInterstitialAdListener(AdBean adBean, MaxInterstitialAd maxInterstitialAd, Continuation<? super AdCache> continuation) {
        this.adBean = adBean;
        this.interstitialAd = maxInterstitialAd;
        this.continuation = (Continuation<AdCache>) continuation;
    }
}
