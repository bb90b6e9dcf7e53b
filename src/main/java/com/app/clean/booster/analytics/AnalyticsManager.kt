/*
 * Routes named analytics events to EventLogger, TBAManager or both, and keeps a few user
 * properties in step with in-memory state. trackEvent expands one event into suffixed copies. Each
 * copy passes through dispatchEvent, which refreshes the install-day property before sending. init
 * starts the IP-country poll and the hourly heartbeat on IO scopes backed by SupervisorJob, so one
 * failing coroutine does not cancel the others. The setters hold the last value of each property
 * and push a change only when it is new and non-empty.
 */
package com.app.clean.booster.analytics

import android.content.Context
import android.os.Bundle
import androidx.annotation.Keep
import androidx.core.app.NotificationManagerCompat
import com.app.clean.booster.analytics.tba.TBAManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.EventLogger

object AnalyticsManager {
    private val initScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Public so callers elsewhere can launch reporting work on the same IO scope.
     */
    val reportScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * When true, trackEvent sends an extra _mg copy of every event, and also _mg_ty on install day
     * "0".
     */
    var mirrorEnabled = false
    internal var ipCountry = ""
    internal var tpCheck = ""
    private var limitTest = ""
    private var installDays = ""
    private var adverTest = ""
    /**
     * Read first by AnalyticsUtils.getDeviceIp, ahead of the MMKV copy.
     */
    @JvmField
    var ipCache = ""

    @Keep
    enum class Channel {
        TBA,
        FB,
        ALL,
    }

    fun init(context: Context) {
        // Keep requesting the IP country every 10 seconds until it is known
        initScope.launch {
            while (true) {
                // The loop ends only once ipCountry is non-empty, as setIpCountry can make it;
                // until then each pass calls HttpHelper.getIpCountry again.
                if (ipCountry.isNullOrEmpty()) {
                    HttpHelper.getIpCountry()
                } else {
                    break
                }
                delay(10_000L)
            }
        }
        // Report the service heartbeat once an hour
        reportScope.launch {
            // The first heartbeat comes one second after init, then every 3,600,000 ms; each init
            // call starts its own loop.
            delay(1_000L)
            while (true) {
                trackEvent("st_service", Channel.ALL)
                delay(3_600_000L)
            }
        }
        // Sent once per init call, recording whether notifications are enabled at that moment.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            trackEvent("mge_t", Channel.ALL)
        } else {
            trackEvent("mge_f", Channel.ALL)
        }
    }


    /**
     * The base event uses the given channel, but every derived copy goes to FB only. For example,
     * with mirrorEnabled true on install day "0", trackEvent("x") sends x, x_mg, x_ty and x_mg_ty,
     * and the callback runs once for each.
     */
    fun trackEvent(eventName: String, channel: Channel = Channel.FB, callback: (Bundle.() -> Unit)? = null) {
        dispatchEvent(eventName, callback, channel)
        if (mirrorEnabled) {
            dispatchEvent("${eventName}_mg", callback, Channel.FB)
        }
        val days = AnalyticsUtils.getInstallDays()
        if (days == "0") {
            dispatchEvent("${eventName}_ty", callback, Channel.FB)
        }
        if (mirrorEnabled && days == "0") {
            dispatchEvent("${eventName}_mg_ty", callback, Channel.FB)
        }
    }

    private fun dispatchEvent(eventName: String, callback: (Bundle.() -> Unit)?, channel: Channel) {
        val days = AnalyticsUtils.getInstallDays()
        // rn_d is pushed only when the day count differs from the last one seen, so repeated
        // events on one day do not resend it.
        if (days != installDays && installDays != days) {
            installDays = days
            if (installDays.isNotEmpty()) {
                EventLogger.setUserProperty("rn_d", installDays)
            }
        }
        // A fresh Bundle per dispatch keeps params filled by the callback from carrying over
        // between the derived events.
        val params = Bundle()
        callback?.invoke(params)
        when (channel) {
            Channel.ALL -> {
                EventLogger.logEvent(eventName, params)
                TBAManager.sendEventRequest(eventName, params)
            }

            Channel.FB -> EventLogger.logEvent(eventName, params)
            Channel.TBA -> TBAManager.sendEventRequest(eventName, params)
        }
    }

    fun setAdverTest(value: String) {
        // Same pattern as the other setters: a new empty value is stored but not sent as a user
        // property.
        if (adverTest != value) {
            adverTest = value
            if (adverTest.isNotEmpty()) {
                EventLogger.setUserProperty("adver_3test", adverTest)
            }
        }
    }


    fun setIpCountry(value: String) {
        if (ipCountry != value) {
            ipCountry = value
            if (ipCountry.isNotEmpty()) {
                EventLogger.setUserProperty("ip_cy", ipCountry)
            }
        }
    }

    fun setLimitTest(value: String) {
        if (limitTest != value) {
            limitTest = value
            if (limitTest.isNotEmpty()) {
                EventLogger.setUserProperty("limit_test", value)
            }
        }
    }

    fun setTpCheck(value: String) {
        if (tpCheck != value) {
            tpCheck = value
            if (tpCheck.isNotEmpty()) {
                EventLogger.setUserProperty("tp_check", tpCheck)
            }
        }
    }

    fun reportIpCountry() {
        // Runs in GlobalScope, outside init's scopes; st_cd_ip is tracked only when the lookup
        // returns a non-empty value.
        GlobalScope.launch {
            val response = HttpHelper.getIpCountry()
            if (!response.isNullOrEmpty()) {
                trackEvent("st_cd_ip", Channel.ALL)
            }
        }
    }
}
