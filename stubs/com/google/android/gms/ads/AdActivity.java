// Stand-in for Google Mobile Ads (ad services are not rebuilt): an ad loads for any unit id and shows as a plain screen or view marked "Ad".
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The screen a full-screen ad shows on: "Ad" (a click on it is an ad click) and a Close button. */
public class AdActivity extends Activity {
    /** A full-screen ad (interstitial or app-open): its unit and what it reports to. */
    public abstract static class ShownAd {
        private final String adUnitId;
        private FullScreenContentCallback fullScreenContentCallback;
        private OnPaidEventListener onPaidEventListener;

        protected ShownAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        /**
         * This stub returns a new, empty ResponseInfo on each call, while the Google Mobile Ads
         * SDK gives the response details of the ad that loaded.
         */
        public ResponseInfo getResponseInfo() {
            return new ResponseInfo();
        }

        public FullScreenContentCallback getFullScreenContentCallback() {
            return fullScreenContentCallback;
        }

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            fullScreenContentCallback = callback;
        }

        public OnPaidEventListener getOnPaidEventListener() {
            return onPaidEventListener;
        }

        public void setOnPaidEventListener(OnPaidEventListener listener) {
            onPaidEventListener = listener;
        }

        public void show(Activity activity) {
            AdActivity.show(activity, this);
        }
    }

    private static ShownAd next;
    private ShownAd ad;

    static void show(Activity from, ShownAd ad) {
        if (from == null || from.isFinishing()) {
            if (ad.getFullScreenContentCallback() != null) {
                ad.getFullScreenContentCallback().onAdFailedToShowFullScreenContent(
                        new AdError(0, "The ad can not be shown when the app is not in the foreground.", "com.google.android.gms.ads"));
            }
            return;
        }
        next = ad;
        from.startActivity(new Intent(from, AdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = next;
        next = null;
        if (ad == null) {
            finish();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        TextView label = new TextView(this);
        label.setText("Ad");
        label.setTextSize(48);
        label.setTextColor(Color.BLACK);
        // A tap here only reports onAdClicked in this stub; a real ad click also sends the user to
        // the advertiser's destination.
        label.setOnClickListener(v -> {
            if (ad.getFullScreenContentCallback() != null) {
                ad.getFullScreenContentCallback().onAdClicked();
            }
        });
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        layout.addView(label);
        layout.addView(close);
        setContentView(layout);
        FullScreenContentCallback callback = ad.getFullScreenContentCallback();
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        if (ad.getOnPaidEventListener() != null) {
            // each impression is worth 0.01 USD, an estimate
            ad.getOnPaidEventListener().onPaidEvent(new AdValue(1, "USD", 10000L));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ad != null && isFinishing() && ad.getFullScreenContentCallback() != null) {
            ad.getFullScreenContentCallback().onAdDismissedFullScreenContent();
        }
    }
}
