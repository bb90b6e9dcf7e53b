package com.app.clean.booster.ui.clean.guide;

import android.view.View;

import com.app.clean.booster.ad.AdPosition;
import com.app.clean.booster.ad.AdShowHelper;
import com.app.clean.booster.analytics.AnalyticsManager;

import kotlin.jvm.internal.Intrinsics;

public final class GuideCleanClickListener implements View.OnClickListener {

    public final GuideScanCompleteActivity activity;

    public GuideCleanClickListener(GuideScanCompleteActivity guideScanCompleteActivity) {
        this.activity = guideScanCompleteActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GuideScanCompleteActivity activity = this.activity;
        GuideScanCompleteActivity.Companion companion = GuideScanCompleteActivity.companion;
        Intrinsics.checkNotNullParameter(activity, "");
        AnalyticsManager.INSTANCE.trackEvent("", AnalyticsManager.Channel.ALL, null);
        AnalyticsManager.Channel channel = AnalyticsManager.Channel.ALL;
        AnalyticsManager.INSTANCE.trackEvent("", channel, GuideScanCompleteActivity$initListener$2$1.INSTANCE);
        AdShowHelper.showInterstitialAd(AdPosition.guideClean, activity, activity.getLifecycle(), "", "", "1", new GuideScanCompleteActivity$initListener$2$2(activity));
    }
}
