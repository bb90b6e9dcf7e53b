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
 * Resumes the j_2 with an AdCache when the app-open ad loads and with null when it fails.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdBean bean;
    public final CancellableContinuation<AdCache> continuation;

    /**
     * Unlike InterstitialLoadCallback, super.onAdFailedToLoad is not called before resuming.
     */
    @Override
    public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
        this.continuation.resumeWith(null);
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        CancellableContinuation<AdCache> continuation2 = this.continuation;
        long currentTimeMillis = System.currentTimeMillis();
        String id = this.bean.getId();
        String type = this.bean.getType();
        String source = this.bean.getSource();
        // Prefer the cached IP, else fall back to the one stored in MMKV
        String str = "";
        String str2 = AnalyticsManager.ipCache;
        // An empty ipCache counts as missing. A null ipCache with a non-empty stored value yields
        // the stored value.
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
        continuation2.resumeWith(new AdCache(appOpenAd, currentTimeMillis, id, type, source, str));
    }

    /**
     * The unchecked cast holds because only an AdCache or null is passed to resumeWith.
     */
    @SuppressWarnings("unchecked")
    public AppOpenLoadCallback(CancellableContinuation<? super AdCache> continuation2, AdBean adBean) {
        this.continuation = (CancellableContinuation<AdCache>) continuation2;
        this.bean = adBean;
    }
}
