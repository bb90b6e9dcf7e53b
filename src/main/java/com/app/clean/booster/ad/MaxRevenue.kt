package com.app.clean.booster.ad

import com.applovin.mediation.MaxAd
import com.appsflyer.AFAdRevenueData
import com.appsflyer.AppsFlyerLib
import com.appsflyer.MediationNetwork

/** Reports a MAX impression's revenue (USD) to AppsFlyer. */
fun MaxAd.revenueToAppsFlyer() {
    AppsFlyerLib.getInstance().logAdRevenue(
        AFAdRevenueData(networkName, MediationNetwork.APPLOVIN_MAX, "USD", revenue),
        mapOf("ad_unit" to adUnitId)
    )
}
