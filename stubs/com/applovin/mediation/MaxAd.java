// Stand-in for AppLovin MAX (ad services are not rebuilt): an ad loads for any unit id and shows as a plain screen or view marked "Ad".
package com.applovin.mediation;

import android.util.Size;

/** A loaded MAX ad; each impression is worth 0.01 USD. */
public final class MaxAd {
    private final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        return "AppLovin";
    }

    public double getRevenue() {
        return 0.01;
    }

    public Size getSize() {
        return new Size(-1, -1);
    }
}
