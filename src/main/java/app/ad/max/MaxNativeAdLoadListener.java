/*
 * Adapts AppLovin MAX native-ad load callbacks to a Kotlin coroutine continuation, so a suspending
 * loader gets the outcome as a value. A successful load packs the view given at construction, the
 * load time, the ad's id and type, the network label "max" and a device IP into an AdCache and
 * resumes with it. A failed load resumes with null. Clicks are passed to the superclass only.
 */
package app.ad.max;

import com.app.clean.booster.ad.AdBean;
import com.app.clean.booster.ad.AdCache;
import com.app.clean.booster.analytics.AnalyticsManager;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.tencent.mmkv.MMKV;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

/** @noinspection all*/
public final class MaxNativeAdLoadListener extends MaxNativeAdListener {
    /**
     * Source of the id, sort and type values written into the log messages and into the AdCache.
     */
    public final AdBean adBean;
    public final MaxNativeAdView nativeAdView;
    /**
     * Resumed from the load callbacks, with an AdCache on success and with null on failure.
     */
    public final Continuation<AdCache> continuation;
    public final String tag;

    /**
     * Called when the native ad view is clicked.
     */
    @Override
    public final void onNativeAdClicked(@Nullable MaxAd ad) {
        super.onNativeAdClicked(ad);
    }

    /**
     * Called when the native ad fails to load; resumes with no cached ad.
     */
    @Override
    public final void onNativeAdLoadFailed(@Nullable String adUnitId, @Nullable MaxError error) {
        super.onNativeAdLoadFailed(adUnitId, error);
        StringBuilder builder = new StringBuilder("loadNMaxAd load max onNativeAdLoaded, id: ");
        builder.append(this.adBean.getId());
        builder.append(", msg: [");
        builder.append(error != null ? Integer.valueOf(error.getCode()) : null);
        builder.append(", ");
        builder.append(error != null ? error.getMessage() : null);
        builder.append(']');
        String message = builder.toString();
        Intrinsics.checkNotNullParameter(this.tag, "tag");
        Intrinsics.checkNotNullParameter(message, "msg");
        // Null is passed as the result's success value, so the awaiting code receives no cache
        // rather than an exception.
        this.continuation.resumeWith((AdCache) null);
    }

    /**
     * Called when a native ad view has been loaded for this ad.
     */
    @Override
    public final void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, @Nullable MaxAd ad) {
        super.onNativeAdLoaded(nativeAdView, ad);
        Intrinsics.checkNotNullParameter(new StringBuilder("loadNMaxAd onNativeAdLoaded success, id: ").append(this.adBean.getId()).append(", sort: ").append(this.adBean.getSort()).append(", msg: [").append(ad != null ? ad.getSize() : null).append(']').toString(), "msg");
        long loadedAt = System.currentTimeMillis();
        String deviceIp;
        // The device IP is the in-memory ipCache when non-empty, otherwise the MMKV value under
        // "app_device_ip_key" when non-empty, otherwise an empty string; e.g. a null ipCache and
        // no stored key give "".
        String cachedIp = AnalyticsManager.ipCache;
        if (cachedIp != null && cachedIp.length() != 0) {
            deviceIp = AnalyticsManager.ipCache;
        } else {
            deviceIp = "";
            // fall back to the IP stored in MMKV
            String storedIp = MMKV.defaultMMKV().decodeString("app_device_ip_key");
            if ((storedIp == null ? "" : storedIp).length() != 0) {
                String ip = MMKV.defaultMMKV().decodeString("app_device_ip_key");
                if (ip != null) {
                    deviceIp = ip;
                }
            }
        }
        // Wraps the view passed to the constructor, not the nativeAdView argument of this
        // callback.
        AdCache adCache = new AdCache(this.nativeAdView, loadedAt, this.adBean.getId(), this.adBean.getType(), "max", deviceIp);
        Continuation<AdCache> continuation = this.continuation;
        continuation.resumeWith(adCache);
    }

    /**
     * The cast narrows Continuation<? super AdCache> to Continuation<AdCache>, so resumeWith can
     * take AdCache values directly.
     */
    public MaxNativeAdLoadListener(AdBean adBean, MaxNativeAdView maxNativeAdView, Continuation<? super AdCache> continuation, String str) {
        this.adBean = adBean;
        this.nativeAdView = maxNativeAdView;
        this.continuation = (Continuation<AdCache>) continuation;
        this.tag = str;
    }
}
