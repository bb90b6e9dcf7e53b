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
 * Bridges an interstitial load into the waiting j_2. It resumes with an AdCache on success and
 * with null on failure, so callers must treat null as "no ad".
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdBean bean;
    public final CancellableContinuation<AdCache> continuation;

    @Override
    public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        this.continuation.resumeWith(null);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        CancellableContinuation<AdCache> continuation2 = this.continuation;
        long currentTimeMillis = System.currentTimeMillis();
        String id = this.bean.getId();
        String type = this.bean.getType();
        String source = this.bean.getSource();
        // Prefer the cached IP, else fall back to the one stored in MMKV
        String str = "";
        String str2 = AnalyticsManager.ipCache;
        // An empty ipCache counts as missing. For example, ipCache "" with nothing stored in MMKV
        // gives "", never null.
        if (str2 != null && str2.length() != 0) {
            str = str2;
        } else {
            String saved = MMKV.defaultMMKV().decodeString("app_device_ip_key");
            if ((saved == null ? "" : saved).length() != 0) {
                String e = MMKV.defaultMMKV().decodeString("app_device_ip_key");
                if (e != null) {
                    str = e;
                }
            }
        }
        continuation2.resumeWith(new AdCache(interstitialAd, currentTimeMillis, id, type, source, str));
    }

    /**
     * The unchecked cast holds because this class only passes an AdCache or null to resumeWith.
     */
    @SuppressWarnings("unchecked")
    public InterstitialLoadCallback(CancellableContinuation<? super AdCache> continuation2, AdBean adBean) {
        this.continuation = (CancellableContinuation<AdCache>) continuation2;
        this.bean = adBean;
    }
}
