// Stand-in for Google Mobile Ads (ad services are not rebuilt): an ad loads for any unit id and shows as a plain screen or view marked "Ad".
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
