/*
 * Sends an interstitial's paid-event revenue to UAGHelper and then to TBAManager. Unlike the
 * app-open listener, its fields are typed and the position sent is the AdPosition given at
 * construction, with the label "InterstitialAd".
 */
package app.ad.callback;

import com.app.clean.booster.ad.AdCache;
import com.app.clean.booster.ad.AdPosition;
import com.app.clean.booster.analytics.UAGHelper;
import com.app.clean.booster.analytics.tba.TBAManager;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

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
        // A null adapter name is sent as "" to both reports.
        if (mediationAdapterClassName == null) {
            mediationAdapterClassName = "";
        }
        UAGHelper.reportAdRevenue(adValue, mediationAdapterClassName);
        String adUnitId = interstitialAd.getAdUnitId();
        String adapterClassName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
        if (adapterClassName == null) {
            adapterClassName = "";
        }
        // position.name() sends the enum constant's name, so a constant FOO arrives as "FOO". A
        // null position throws here, after UAGHelper has already been called.
        TBAManager.INSTANCE.sendAdRequest(adValue, adUnitId, adapterClassName, adCache, adPosition.name(), "InterstitialAd");
    }

    /**
     * All three values are fixed when the listener is built, so each listener reports for one ad
     * at one position.
     */
    public InterstitialPaidListener(InterstitialAd interstitialAd, AdCache adCache, AdPosition adPosition) {
        this.ad = interstitialAd;
        this.cache = adCache;
        this.position = adPosition;
    }
}
