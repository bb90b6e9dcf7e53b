package app.ad.callback;

import com.app.clean.booster.ad.AdBean;
import com.app.clean.booster.ad.AdCache;
import com.app.clean.booster.analytics.AnalyticsManager;
import com.google.android.gms.ads.nativead.NativeAd;
import com.tencent.mmkv.MMKV;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Resumes the continuation with an AdCache only when a native ad loads. This class has no failure callback,
 * so it never resumes with null.
 */
public final class NativeLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdBean bean;
    public final CancellableContinuation<AdCache> continuation;

    /**
     * The unchecked cast holds because only an AdCache is ever passed to resumeWith.
     */
    @SuppressWarnings("unchecked")
    public NativeLoadListener(CancellableContinuation<? super AdCache> continuation, AdBean adBean) {
        this.continuation = (CancellableContinuation<AdCache>) continuation;
        this.bean = adBean;
    }

    @Override
    public void onNativeAdLoaded(@NotNull NativeAd nativeAd) {
        long currentTimeMillis = System.currentTimeMillis();
        String id = this.bean.getId();
        String type = this.bean.getType();
        String source = this.bean.getSource();
        // Prefer the cached IP, else fall back to the one stored in MMKV
        String deviceIp = "";
        String cachedIp = AnalyticsManager.ipCache;
        // An empty ipCache falls through to MMKV. If the stored value is also empty or absent, the
        // IP stays "".
        if (cachedIp != null && cachedIp.length() != 0) {
            deviceIp = cachedIp;
        } else {
            String saved = MMKV.defaultMMKV().decodeString("app_device_ip_key");
            if ((saved == null ? "" : saved).length() != 0) {
                String storedIp = MMKV.defaultMMKV().decodeString("app_device_ip_key");
                if (storedIp != null) {
                    deviceIp = storedIp;
                }
            }
        }
        this.continuation.resumeWith(new AdCache(nativeAd, currentTimeMillis, id, type, source, deviceIp));
    }
}
