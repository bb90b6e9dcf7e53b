package tracking;

import com.app.clean.booster.ad.AdCache;
import com.app.clean.booster.ad.AdPosition;
import com.app.clean.booster.analytics.UAGHelper;
import com.app.clean.booster.analytics.tba.TBAManager;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Reports each paid impression of one native ad to UAGHelper and then to TBAManager, tagged with
 * the placement name and "NativeAd". A native ad has no unit id of its own, so the cached one is sent.
 */
public final class NativePaidListener implements OnPaidEventListener {
    public final NativeAd ad;
    public final AdCache cache;
    public final AdPosition position;

    public NativePaidListener(NativeAd nativeAd, AdCache adCache, AdPosition adPosition) {
        this.ad = nativeAd;
        this.cache = adCache;
        this.position = adPosition;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        String mediationAdapterClassName = this.ad.getResponseInfo().getMediationAdapterClassName();
        if (mediationAdapterClassName == null) {
            mediationAdapterClassName = "";
        }
        UAGHelper.reportAdRevenue(adValue, mediationAdapterClassName);
        TBAManager.INSTANCE.sendAdRequest(adValue, this.cache.getId(), mediationAdapterClassName, this.cache, this.position.name(), "NativeAd");
    }
}
