/*
 * Connects a native ad's load callbacks to a suspended coroutine and records what the user does
 * with the ad. A load failure resumes the waiting coroutine with null, an impression sends an
 * analytics event, and a click increments a stored counter.
 */
package com.app.clean.booster.ad

import com.app.clean.booster.analytics.AnalyticsManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class NativeAdLoadListener(private val continuation : CancellableContinuation<AdCache?>) : AdListener(){
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        continuation.resume(null)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        AnalyticsManager.trackEvent("cl_inpre_all", AnalyticsManager.Channel.ALL) {
            putString("deep", "n1")
        }
    }

    override fun onAdClicked() {
        super.onAdClicked()
        // The counter starts at 0 when the key is absent, so the first click stores 1.
        val clickCount = MMKV.defaultMMKV().decodeInt("app_ad_click_limit_key", 0) + 1 // 增加点击次数
        MMKV.defaultMMKV().encode("app_ad_click_limit_key", clickCount) // 保存新的点击次数
    }
}
