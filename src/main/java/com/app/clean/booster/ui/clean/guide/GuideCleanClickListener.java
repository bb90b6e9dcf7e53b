/*
 * Handles the tap that starts cleaning from the guide's scan-complete screen. It logs two
 * analytics events, the second with a "deep" extra, then asks AdShowHelper to show the guideClean
 * interstitial tied to the activity's lifecycle. When the ad callback runs, it opens CleanActivity
 * and closes the guide screen.
 */
package com.app.clean.booster.ui.clean.guide;

import android.view.View;

import com.app.clean.booster.ad.AdPosition;
import com.app.clean.booster.ad.AdShowHelper;
import com.app.clean.booster.analytics.AnalyticsManager;

import app.activity.AppState;
import com.app.clean.booster.ui.clean.CleanActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class GuideCleanClickListener implements View.OnClickListener {

    public final GuideScanCompleteActivity activity;

    public GuideCleanClickListener(GuideScanCompleteActivity guideScanCompleteActivity) {
        this.activity = guideScanCompleteActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GuideScanCompleteActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "");
        AnalyticsManager.INSTANCE.trackEvent("", AnalyticsManager.Channel.ALL, null);
        AnalyticsManager.INSTANCE.trackEvent("", AnalyticsManager.Channel.ALL, bundle -> {
            bundle.putString("deep", "5");
            return Unit.INSTANCE;
        });
        AdShowHelper.showInterstitialAd(AdPosition.guideClean, activity, activity.getLifecycle(), "", "", "1", () -> {
            // If the app has not been marked as launched, the callback does nothing and the guide
            // activity stays open.
            if (AppState.hasLaunched) {
                CleanActivity.Launcher.start(activity, true, false);
                activity.finish();
            }
            return Unit.INSTANCE;
        });
    }
}
