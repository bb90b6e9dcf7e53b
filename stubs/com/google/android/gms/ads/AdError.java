// Stand-in for Google Mobile Ads (ad services are not rebuilt): an ad loads for any unit id and shows as a plain screen or view marked "Ad".
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
