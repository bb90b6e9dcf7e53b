/*
 * Sorts a user into plan A or plan B from the install referrer and stores the result in MMKV.
 * setUserPlan reads the stored flag first; if it is not set, it waits on a background coroutine
 * that polls getReferrerDeploy through fetchAndStoreReferrer. That coroutine then matches the
 * referrer text and resumes the waiting plan coroutine with true or false. The latest referrer
 * result lives in the shared referrerDetails field, and resolveChannelCode also records a channel
 * tag under app_tp_check_key.
 */
package com.app.clean.booster.manage

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.app.clean.booster.analytics.AnalyticsManager
import com.app.clean.booster.analytics.tba.TBAManager
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

object UserPlanManager {
    /**
     * Holds the newest referrer result, or null after an attempt that failed without timing out;
     * it is written and read on IO threads, hence volatile.
     */
    @Volatile
    private var referrerDetails: ReferrerDetails? = null
    /**
     * Both scopes use a SupervisorJob, so a failing child does not cancel its sibling coroutines
     * in the same scope.
     */
    private val referrerScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val planScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * 判断用户计划类型：
     * app_install_referrer_key=true 时已归因为A计划，直接将 app_user_plan_key 置为 true；
     * 否则获取安装来源，按归因结果写入 app_install_referrer_key 与 app_user_plan_key。
     */
    fun setUserPlan(context: Context) {
        // Only a stored true skips attribution; a plan B user has false stored, so each call runs
        // attribution again.
        val isGetInstallReferrer = MMKV.defaultMMKV().decodeBool("app_install_referrer_key", false)
        if (isGetInstallReferrer) {
            // 已归因为A计划
            AnalyticsManager.trackEvent("peo_a", AnalyticsManager.Channel.ALL, null)
            MMKV.defaultMMKV().encode("app_user_plan_key", true)
        } else {
            AnalyticsManager.trackEvent("is_rf_start", AnalyticsManager.Channel.ALL, null)
            planScope.launch {
                // This coroutine suspends until the referrerScope job below resumes it with true
                // for plan A or false for plan B.
                val isA = suspendCancellableCoroutine { continuation ->
                    var userReferrer: String? = ""
                    val startTime = System.currentTimeMillis()
                    referrerScope.launch {
                        // 最多尝试3次获取安装来源
                        var count = 1
                        // count runs 1, 2, 3, so there are at most three attempts, each a 500 ms
                        // delay plus up to 15 s, about 46.5 s in the worst case.
                        while (count < 4) {
                            delay(500)
                            // On timeout the referrer call is cancelled, its connection is closed
                            // through invokeOnCancellation, and referrerDetails keeps its earlier
                            // value.
                            withTimeoutOrNull(15000L) {
                                fetchAndStoreReferrer(context)
                            }
                            userReferrer = referrerDetails?.installReferrer
                            if (!userReferrer.isNullOrEmpty()) break
                            count++
                        }
                        AnalyticsManager.trackEvent("is_rf_end", AnalyticsManager.Channel.ALL) {
                            // Elapsed whole seconds, for example 2300 ms gives 2, sent as the deep
                            // parameter.
                            val seconds = (System.currentTimeMillis() - startTime) / 1000
                            val diff = if (seconds > 0) (System.currentTimeMillis() - startTime) / 1000 else 1
                            putString("deep", diff.toString())
                        }
                        // The install request goes out whenever the last stored details are
                        // non-null, even if their referrer text is empty.
                        referrerDetails?.let {
                            TBAManager.sendInstallRequest(it)
                        }
                        // A计划
                        val referrer = userReferrer
                        // Plan A needs one of the same five substrings that resolveChannelCode
                        // maps to fb or gg; an organic referrer falls to plan B.
                        val isAccord = !referrer.isNullOrEmpty() && (referrer.contains("fb4a") || referrer.contains("gclid") || referrer.contains("not%20set") || referrer.contains("not set") || referrer.contains("youtubeads"))
                        if (isAccord) {
                            AnalyticsManager.trackEvent("rf_t", AnalyticsManager.Channel.ALL) {
                                // Besides returning the code, this call persists app_tp_check_key
                                // and passes the tag to AnalyticsManager.setTpCheck.
                                putString("deep", resolveChannelCode(userReferrer))
                            }
                            AnalyticsManager.trackEvent("peo_a", AnalyticsManager.Channel.ALL, null)
                            continuation.resume(true)
                        } else {
                            AnalyticsManager.trackEvent("rf_f", AnalyticsManager.Channel.ALL) {
                                putString("deep", resolveChannelCode(userReferrer))
                            }
                            AnalyticsManager.trackEvent("peo_b", AnalyticsManager.Channel.ALL, null)
                            continuation.resume(false)
                        }
                    }
                }
                // Both keys get the same value once the continuation resumes; if it never resumes,
                // nothing is written.
                MMKV.defaultMMKV().encode("app_install_referrer_key", isA)
                // AB归因为准 归因完成
                MMKV.defaultMMKV().encode("app_user_plan_key", isA)
            }
        }
    }

    // 记录渠道
    private fun resolveChannelCode(referrerDetails: String?): String {
        if (referrerDetails.isNullOrEmpty()) {
            MMKV.defaultMMKV().encode("app_tp_check_key", "other")
            AnalyticsManager.setTpCheck("other")
            return "2"
        }
        // The first matching branch wins, so a referrer that contains both gclid and organic
        // yields gg and code 2; codes repeat across tags (1 for fb4a and organic, 2 for gclid,
        // other and empty).
        val channel = when {
            referrerDetails.contains("fb4a") -> {
                MMKV.defaultMMKV().encode("app_tp_check_key", "fb")
                AnalyticsManager.setTpCheck("fb")
                "1"
            }
            referrerDetails.contains("gclid") -> {
                MMKV.defaultMMKV().encode("app_tp_check_key", "gg")
                AnalyticsManager.setTpCheck("gg")
                "2"
            }
            referrerDetails.contains("not%20set") -> {
                MMKV.defaultMMKV().encode("app_tp_check_key", "gg")
                AnalyticsManager.setTpCheck("gg")
                "3"
            }
            referrerDetails.contains("not set") -> {
                MMKV.defaultMMKV().encode("app_tp_check_key", "gg")
                AnalyticsManager.setTpCheck("gg")
                "4"
            }
            referrerDetails.contains("youtubeads") -> {
                MMKV.defaultMMKV().encode("app_tp_check_key", "gg")
                AnalyticsManager.setTpCheck("gg")
                "5"
            }
            referrerDetails.contains("organic") -> {
                MMKV.defaultMMKV().encode("app_tp_check_key", "organic")
                AnalyticsManager.setTpCheck("organic")
                "1"
            }
            else -> {
                MMKV.defaultMMKV().encode("app_tp_check_key", "other")
                AnalyticsManager.setTpCheck("other")
                "2"
            }
        }
        return channel
    }

    private suspend fun getReferrerDeploy(context: Context?): ReferrerDetails? {
        if (context == null) {
            // A null context throws before any connection is made, and fetchAndStoreReferrer
            // passes the exception on to the polling loop.
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        return suspendCancellableCoroutine { continuation ->
            val referrerClient = InstallReferrerClient.newBuilder(context).build()
            // Guards against the listener firing more than once, for example setup finished and
            // then disconnected, so the connection is ended and resumed only once.
            var isCompleted = false
            val endAction = { result: ReferrerDetails? ->
                if (!isCompleted) {
                    isCompleted = true
                    try {
                        referrerClient.endConnection()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // After cancellation the continuation is no longer active, so closing the
                    // connection does not try to resume it.
                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }
            }
            // A timeout ends the connection too.
            continuation.invokeOnCancellation { endAction(null) }
            // If startConnection throws, the exception is caught here and the call returns null.
            try {
                referrerClient.startConnection(object : InstallReferrerStateListener {
                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        when (responseCode) {
                            // 0 is OK. Any other code (service unavailable, feature not supported,
                            // developer error, ...) yields null.
                            0 -> endAction(referrerClient.installReferrer)
                            else -> endAction(null)
                        }
                    }

                    // A disconnect after a finished setup is ignored by the isCompleted guard;
                    // before that, it yields null.
                    override fun onInstallReferrerServiceDisconnected() {
                        endAction(null)
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                endAction(null)
            }
        }
    }

    private suspend fun fetchAndStoreReferrer(context: Context) {
        // A null result overwrites any earlier details, while a timeout cancels this call before
        // the assignment.
        referrerDetails = getReferrerDeploy(context)
    }
}
