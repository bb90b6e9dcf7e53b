package app.ad.callback;

import com.app.clean.booster.ad.AdCache;
import com.app.clean.booster.ad.AdPosition;
import com.app.clean.booster.analytics.UAGHelper;
import com.app.clean.booster.analytics.tba.TBAManager;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Reports each paid impression of one interstitial twice, first to UAGHelper and then to
 * TBAManager, tagged with the placement name and "InterstitialAd".
 */
public final class InterstitialPaidListener implements OnPaidEventListener {
    public final InterstitialAd ad;
    public final AdCache cache;
    public final AdPosition position;

    @Override
    public void onPaidEvent(AdValue adValue) {
        InterstitialAd interstitialAd = this.ad;
        AdCache adCache = this.cache;
        AdPosition adPosition = this.position;
        String mediationAdapterClassName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
        // A null mediation adapter name is sent as "" so neither reporter receives null.
        if (mediationAdapterClassName == null) {
            mediationAdapterClassName = "";
        }
        UAGHelper.reportAdRevenue(adValue, mediationAdapterClassName);
        TBAManager tBAManager = TBAManager.INSTANCE;
        String adUnitId = interstitialAd.getAdUnitId();
        String mediationAdapterClassName2 = interstitialAd.getResponseInfo().getMediationAdapterClassName();
        if (mediationAdapterClassName2 == null) {
            mediationAdapterClassName2 = "";
        }
        // position must be non-null, since name() is called on it.
        tBAManager.sendAdRequest(adValue, adUnitId, mediationAdapterClassName2, adCache, adPosition.name(), "InterstitialAd");
    }

    public InterstitialPaidListener(InterstitialAd interstitialAd, AdCache adCache, AdPosition adPosition) {
        this.ad = interstitialAd;
        this.cache = adCache;
        this.position = adPosition;
    }
}
