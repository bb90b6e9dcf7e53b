/*
 * Loads AppLovin MAX interstitial and native ads on Main-dispatcher coroutines and keeps the
 * loaded results in shared caches that expire after 50 minutes. A loader first checks the remote
 * ad config, then the global ad limit, then for a still-valid cache, and finally for an already
 * running job. Only after those checks does it start a suspended load. The listener that receives
 * the continuation decides the result, and only a non-null result is cached. The interstitial
 * cache holds a single ad, while native ads are cached per page name.
 */
package com.app.clean.booster.ad.max

import android.app.Activity
import app.ad.max.MaxInterstitialAdListener
import app.ad.max.MaxNativeAdLoadListener
import app.ads.util.AdUtils
import app.storage.RoundOutlineProvider
import com.app.clean.booster.ad.AdCache
import com.app.clean.booster.ad.AdPosition
import com.app.clean.booster.analytics.AnalyticsManager
import com.app.clean.booster.helper.RemoteConfigHelper
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.free.deepbooster.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import revenue.MaxRevenueLogger
import java.util.concurrent.ConcurrentHashMap

object MaxAdManage {

    /**
     * Holds one interstitial at a time; a new successful load replaces it.
     */
    var interstitialCache: AdCache? = null
    /**
     * Keyed by the page string passed to loadNMaxAd, so each page keeps its own cached native ad.
     */
    var nativeCache: ConcurrentHashMap<String, AdCache> = ConcurrentHashMap()


    // Cached ads expire after 50 minutes
    fun hasValidInterstitialCache(): Boolean {
        // When the limit is reached, this returns false but leaves the cached ad in place.
        if (AdUtils.isAdLimitReached()) return false
        interstitialCache?.let {
            // The limit is 50 * 60 * 1000 = 3,000,000 ms, so an ad cached 3,000,001 ms ago is
            // cleared here and false is returned.
            if ((System.currentTimeMillis() - it.time) > 50 * 60 * 1000L) {
                interstitialCache = null
            }
        }
        return interstitialCache != null
    }

    fun hasValidNativeCache(unitId: String): Boolean {
        if (AdUtils.isAdLimitReached()) return false
        val cache = nativeCache[unitId] ?: return false
        if ((System.currentTimeMillis() - cache.time) > 50 * 60 * 1000L) {
            nativeCache.remove(unitId)
        }
        // Reads the map again so that an entry removed just above reports false.
        return nativeCache[unitId] != null
    }


    val scope = CoroutineScope(Dispatchers.Main)

    var interstitialAd: Deferred<Unit>? = null
    /**
     * Shared by all pages, so while one page's load is active, a request for another page gets
     * that page's job back instead.
     */
    var nativeAd: Deferred<Unit>? = null
    fun loadIMaxAd(activity: Activity): Deferred<Unit>? {
        var config = RemoteConfigHelper.getAdConfig("interstitial") ?: return null
        if (AdUtils.isAdLimitReached()) return null

        val hasCache = hasValidInterstitialCache()
        if (hasCache) return null

        // An interstitial load already in progress yields null, unlike the native path, which
        // returns the active job.
        if (interstitialAd?.isActive == true) return null
        interstitialAd =  scope.async {
            // A missing or empty unit id ends the job without a load, leaving the cache unchanged.
            if (config.id.isNullOrEmpty()) return@async
            // Suspends until the listener holding this continuation resumes it; cancelling the job
            // abandons the wait.
            val result = suspendCancellableCoroutine { suspendCancellableCoroutine ->
                AnalyticsManager.trackEvent("rus_ad_all", AnalyticsManager.Channel.ALL, null)
                val ad = MaxInterstitialAd(config.id, activity)
                ad.setListener(MaxInterstitialAdListener(config, ad, suspendCancellableCoroutine))
                ad.loadAd()
            }
            if (result != null) {
                interstitialCache = result
            }
        }
        return interstitialAd
    }


    fun loadNMaxAd(page: String,activity: Activity): Deferred<Unit>? {
        val config = RemoteConfigHelper.getAdConfig(page)
            ?: return null
        if (config.id.isNullOrEmpty()) {
            return null
        }
        if (AdUtils.isAdLimitReached()) return null
        val hasCache = hasValidNativeCache(page)
        if (hasCache) return null

        if (nativeAd?.isActive == true) return nativeAd
        nativeAd =  scope.async {
            val result = suspendCancellableCoroutine { suspendCancellableCoroutine ->
                val binder = com.applovin.mediation.nativeAds.MaxNativeAdViewBinder.Builder(R.layout.layout_max_ad_result)
                    .setTitleTextViewId(R.id.headline_view)
                    .setBodyTextViewId(R.id.body_view)
                    .setIconImageViewId(R.id.icon_view)
                    .setCallToActionButtonId(R.id.cta_view)
                // Only the resultN position binds a media view; other pages show title, body, icon
                // and button only.
                if(page == AdPosition.resultN.name)
                    binder.setMediaContentViewGroupId(R.id.media_view)
                val nativeAdView = MaxNativeAdView(binder.build(), activity)
                val isInstall = RemoteConfigHelper.isInstall()
                nativeAdView.clipToOutline = true
                nativeAdView.outlineProvider = RoundOutlineProvider(12)

                nativeAdView.iconImageView.apply {
                    clipToOutline = true
                    outlineProvider = RoundOutlineProvider(4)
                }

                nativeAdView.callToActionButton.apply {
                    clipToOutline = true
                    outlineProvider = RoundOutlineProvider(23)
                }

                nativeAdView.callToActionButton.text = "Install"
                // With isInstall true, the ad view as a whole is disabled and unclickable, while
                // the two lines after this keep the call-to-action button clickable.
                nativeAdView.isEnabled = !isInstall
                nativeAdView.isClickable = !isInstall
                nativeAdView.callToActionButton.isClickable = true
                nativeAdView.callToActionButton.isEnabled = true
                AnalyticsManager.trackEvent("rus_ad_all", AnalyticsManager.Channel.ALL, null)
                val nativeAdLoader = MaxNativeAdLoader(config.id, activity)
                nativeAdLoader.setNativeAdListener(MaxNativeAdLoadListener(config, nativeAdView, suspendCancellableCoroutine,page))
                nativeAdLoader.loadAd(nativeAdView)
                nativeAdLoader.setRevenueListener(MaxRevenueLogger)
            }
            if (result != null) {
                // A null result leaves any earlier entry for this page untouched.
                nativeCache[page] = result
            }
        }

        return nativeAd
    }

}
