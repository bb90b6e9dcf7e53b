/*
 * Reports the revenue of one app-open paid event twice: once to UAGHelper with the mediation
 * adapter name, and once to TBAManager with the ad unit id, the adapter name, the AdCache from
 * load, the fixed position "loading" and the label "AppOpenAd". The same object also serves as an
 * n_2.a_2 callback, whose invoke works on an AnalyticsListener instead of the ad fields.
 */
package app.ad.callback;

import com.app.clean.booster.ad.AdCache;
import com.app.clean.booster.analytics.UAGHelper;
import com.app.clean.booster.analytics.tba.TBAManager;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import e5.n_2;

public final class AppOpenPaidListener implements OnPaidEventListener, n_2.a_2 {
    /**
     * Both fields are typed Object and cast in onPaidEvent, so ad must be an AppOpenAd and cache
     * an AdCache, or the event throws ClassCastException.
     */
    public final Object ad;
    public final Object cache;

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public void onPaidEvent(AdValue adValue) {
        AdCache adCache = (AdCache) this.cache;

        AppOpenAd appOpenAd = (AppOpenAd) this.ad;
        String mediationAdapterClassName = appOpenAd.getResponseInfo().getMediationAdapterClassName();
        // A missing adapter name becomes "", so UAGHelper never gets null.
        if (mediationAdapterClassName == null) {
            mediationAdapterClassName = "";
        }
        UAGHelper.reportAdRevenue(adValue, mediationAdapterClassName);
        String adUnitId = appOpenAd.getAdUnitId();
        String adapterClassName = appOpenAd.getResponseInfo().getMediationAdapterClassName();
        // The name is read again for TBAManager with the same null-to-"" rule.
        if (adapterClassName == null) {
            adapterClassName = "";
        }
        TBAManager.INSTANCE.sendAdRequest(adValue, adUnitId, adapterClassName, adCache, "loading", "AppOpenAd");
    }

    @Override // e5.n_2.a_2
    public void invoke(Object t) {
        // Casts the argument and calls k() then E() on it, in that order.
        AnalyticsListener listener = (AnalyticsListener) t;
        listener.k();
        listener.E();
    }

    public AppOpenPaidListener(Object adObject, Object adCache) {
        this.ad = adObject;
        this.cache = adCache;
    }
}
