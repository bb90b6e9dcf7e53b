// Stand-in for AppLovin MAX (ad services are not rebuilt): an ad loads for any unit id and shows as a plain screen or view marked "Ad".
package com.applovin.adview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

/** The screen a MAX interstitial shows on: "Ad" (a click on it is an ad click) and a Close button. */
public class AppLovinFullscreenActivity extends Activity {
    private static Object[] next;
    private MaxAd ad;
    private MaxAdListener listener;

    public static void show(Activity from, MaxAd ad, MaxAdListener listener, MaxAdRevenueListener revenueListener) {
        if (from == null || from.isFinishing()) {
            listener.onAdDisplayFailed(ad, new MaxError() {
                public int getCode() {
                    return -23;
                }

                public String getMessage() {
                    return "The activity is finishing";
                }
            });
            return;
        }
        next = new Object[] {ad, listener, revenueListener};
        from.startActivity(new Intent(from, AppLovinFullscreenActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object[] shown = next;
        next = null;
        if (shown == null) {
            finish();
            return;
        }
        ad = (MaxAd) shown[0];
        listener = (MaxAdListener) shown[1];
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        TextView label = new TextView(this);
        label.setText("Ad");
        label.setTextSize(48);
        label.setTextColor(Color.BLACK);
        // A click here only reports onAdClicked; in the real SDK a click on an ad also opens the
        // ad's destination.
        label.setOnClickListener(v -> listener.onAdClicked(ad));
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        layout.addView(label);
        layout.addView(close);
        setContentView(layout);
        listener.onAdDisplayed(ad);
        if (shown[2] != null) {
            ((MaxAdRevenueListener) shown[2]).onAdRevenuePaid(ad);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ad != null && isFinishing()) {
            listener.onAdHidden(ad);
        }
    }
}
