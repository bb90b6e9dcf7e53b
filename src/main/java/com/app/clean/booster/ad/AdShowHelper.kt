/*
 * Shows interstitial, native and app-open ads for a given AdPosition, taking a ready ad from the
 * position's own cache first and then from the MaxAdManage or AppOpenAdManage cache. A taken ad is
 * removed from its cache before it is shown, so no cached ad is shown twice. Each path logs
 * AnalyticsManager events, raises the MMKV show and click counters, and calls the matching load
 * methods after a cache is emptied. The optional callback runs when the ad flow finishes, is
 * skipped or fails, with some exceptions in showNativeAd.
 */
package com.app.clean.booster.ad

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.ad.callback.AppOpenPaidListener
import app.ad.callback.InterstitialPaidListener
import app.storage.RoundOutlineProvider
import com.app.clean.booster.analytics.AnalyticsManager
import com.app.clean.booster.ad.max.MaxAdManage
import com.app.clean.booster.helper.RemoteConfigHelper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.free.deepbooster.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tracking.NativePaidListener

/**
 * Holds no fields of its own; all shared state lives in AdPosition, MaxAdManage, AppOpenAdManage
 * and the default MMKV store.
 */
object AdShowHelper {

    /**
     * Runs callback on every exit path it returns through: at once when nothing is shown, or from
     * an SDK listener after the ad closes or fails to display.
     */
    @JvmStatic
    fun showInterstitialAd(
        position: AdPosition,
        activity: FragmentActivity,
        lifecycle: Lifecycle,
        logKey: String,
        impressionName: String,
        logPostfix: String,
        callback: (() -> Unit)?,
    ) {
        // Below RESUMED the method returns before any logging or cache access, so cached ads stay
        // available for a later call.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            callback?.invoke()
            return
        }

        // These two events are logged before the plan check, so they count requests that are then
        // suppressed.
        AnalyticsManager.trackEvent("all_scenes", AnalyticsManager.Channel.ALL)
        AnalyticsManager.trackEvent(logKey, AnalyticsManager.Channel.ALL) {
            putString("deep", logPostfix)
        }

        // The flag defaults to true when unset; only a stored false turns off backHome, funMain
        // and guideClean, while loading and other positions continue. The check comes before any
        // cache is emptied.
        if (!MMKV.defaultMMKV().getBoolean("app_user_plan_key", true) && (position == AdPosition.backHome || position == AdPosition.funMain || position == AdPosition.guideClean)
        ) {
            callback?.invoke()
            return
        }

        // Clearing cachedAd right after reading it makes this call the ad's only owner.
        var ad = if (position.hasCache()) {
            val temp = position.cachedAd
            position.cachedAd = null
            temp
        } else {
            null
        }

        // The shared MAX interstitial cache is consulted only when the position cache gave
        // nothing.
        ad = ad ?: if (MaxAdManage.hasValidInterstitialCache()) {
            val temp = MaxAdManage.interstitialCache
            MaxAdManage.interstitialCache = null
            temp
        } else {
            null
        }

        // With no ad from either cache, both loads are called and the caller continues without an
        // ad.
        ad ?: run {
            position.load()
            MaxAdManage.loadIMaxAd(activity)
            callback?.invoke()
            return
        }

        // guideClean is the only position whose caches are not reloaded after an ad is taken; for
        // example, taking a funMain ad calls funMain.load() and loadIMaxAd here.
        if (position != AdPosition.guideClean) {
            position.load()
            MaxAdManage.loadIMaxAd(activity)
        }

        // type_deep "1" marks the loading interstitial; showOpenAd sends "2" for its app-open ad
        // under the same impression name.
        AnalyticsManager.trackEvent(impressionName, AnalyticsManager.Channel.ALL) {
            putString("deep", logPostfix)

            if (position == AdPosition.loading) {
                putString("type_deep", "1")
            }
        }

        // guideClean maps to "i3". Positions not listed send the event with
        // no "deep" value.
        AnalyticsManager.trackEvent("cl_ad_all", AnalyticsManager.Channel.ALL) {
            when (position) {
                AdPosition.backHome -> putString("deep", "i1")
                AdPosition.funMain -> putString("deep", "i2")
                AdPosition.guideClean -> putString("deep", "i3")
                AdPosition.loading -> putString("deep", "i4")
                else -> {}
            }
        }

        // The wrapped ad is matched by runtime type, so the variable holds either an AdMob
        // InterstitialAd or an AppLovin MaxInterstitialAd despite its name.
        when (val maxAd = ad.ad) {
            is InterstitialAd -> {
                maxAd.onPaidEventListener =
                    InterstitialPaidListener(maxAd, ad, position)

                maxAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        // Read-increment-write on the shared click counter; the same key is raised
                        // by every ad type in this object.
                        val clickCount = MMKV.defaultMMKV().getInt("app_ad_click_limit_key", 0) + 1
                        MMKV.defaultMMKV().putInt("app_ad_click_limit_key", clickCount)
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()

                        // For AdMob the show counter rises only once the SDK reports the ad on
                        // screen.
                        val showCount = MMKV.defaultMMKV().getInt("app_ad_show_limit_key", 0) + 1
                        MMKV.defaultMMKV().putInt("app_ad_show_limit_key", showCount)
                        AnalyticsManager.trackEvent(
                            "cl_inpre_all", AnalyticsManager.Channel.ALL
                        ) {
                            when (position) {
                                AdPosition.backHome -> putString("deep", "i1")
                                AdPosition.funMain -> putString("deep", "i2")
                                AdPosition.guideClean -> putString("deep", "i3")
                                AdPosition.loading -> putString("deep", "i4")
                                else -> {}
                            }
                        }
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        // A failed show runs the callback immediately, without the 200 ms wait
                        // used after dismissal.
                        callback?.invoke()
                    }

                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()

                        // The callback runs about 200 ms after dismissal, on the main thread.
                        GlobalScope.launch(Dispatchers.Main) {
                            delay(200)
                            callback?.invoke()
                        }
                    }
                }
                // Nothing after this runs the callback; it comes only from the listener methods
                // above.
                maxAd.show(activity)
            }

            is MaxInterstitialAd -> {
                // Each revenue event is handed to the revenueToAppsFlyer extension.
                maxAd.setRevenueListener { it.revenueToAppsFlyer() }

                // Unlike the AdMob branch, the MAX show counter rises before showAd, so a display
                // that later fails is still counted.
                val showCount = MMKV.defaultMMKV().getInt("app_ad_show_limit_key", 0) + 1
                MMKV.defaultMMKV().putInt("app_ad_show_limit_key", showCount)

                maxAd.setListener(object : MaxAdListener {
                    override fun onAdLoaded(p0: MaxAd?) {}

                    override fun onAdDisplayed(p0: MaxAd?) {}

                    // Mirrors the AdMob dismissal: the callback runs on the main thread about 200
                    // ms after the ad is hidden.
                    override fun onAdHidden(p0: MaxAd?) {
                        GlobalScope.launch(Dispatchers.Main) {
                            delay(200)
                            callback?.invoke()
                        }
                    }

                    override fun onAdClicked(p0: MaxAd?) {
                        val clickCount = MMKV.defaultMMKV().getInt("app_ad_click_limit_key", 0) + 1
                        MMKV.defaultMMKV().putInt("app_ad_click_limit_key", clickCount)
                    }

                    // Load failures are ignored because this ad was already loaded when it was
                    // taken from the cache.
                    override fun onAdLoadFailed(p0: String?, p1: MaxError?) {}

                    override fun onAdDisplayFailed(p0: MaxAd?, p1: MaxError?) {
                        callback?.invoke()
                    }
                })
                maxAd.showAd()
            }

            else -> {
                // An unrecognised ad type has already been removed from its cache; the callback
                // runs and nothing is shown.
                callback?.invoke()
            }
        }
    }

    /**
     * Callback runs only after an ad is placed in the container; the throttle exit, the no-ad
     * exit, a position without a layout and an unmatched ad type all return without it. For
     * example, with lastLoadTime at 1000 and now at 9000, 8000 ms is under the 10 s window and the
     * call returns at once.
     */
    fun showNativeAd(
        position: AdPosition,
        activity: FragmentActivity,
        container: FrameLayout?,
        logKey: String,
        impressionName: String,
        logPostfix: String,
        callback: (() -> Unit)?
    ) {
        val now = System.currentTimeMillis()
        if (now - position.lastLoadTime < 10 * 1000L) {
            return
        }

        AnalyticsManager.trackEvent(logKey, AnalyticsManager.Channel.ALL) {
            putString("deep", logPostfix)
        }

        AnalyticsManager.trackEvent("all_scenes", AnalyticsManager.Channel.ALL)

        // Same take-and-clear order as the interstitial path: the position cache first, then the
        // MAX cache.
        var ad = if (position.hasCache()) {
            val temp = position.cachedAd
            position.cachedAd = null
            temp
        } else {
            null
        }

        // MAX native ads are cached per position, keyed by the enum name.
        ad = ad ?: run {
            val key = position.name
            if (MaxAdManage.hasValidNativeCache(key)) {
                val temp = MaxAdManage.nativeCache[key]
                MaxAdManage.nativeCache.remove(key)
                temp
            } else {
                null
            }
        }

        // Also catches a wrapper whose inner ad is null; loads are called and the method returns
        // without logging an impression.
        if (ad?.ad == null) {
            position.load()
            MaxAdManage.loadNMaxAd(position.name, activity)
            return
        }

        AnalyticsManager.trackEvent(impressionName, AnalyticsManager.Channel.ALL) {
            putString("deep", logPostfix)
        }
        AnalyticsManager.trackEvent("cl_ad_all", AnalyticsManager.Channel.ALL) {
            putString("deep", "n1")
        }

        // Unlike the interstitial path, every native position calls its loads again after an ad is
        // taken.
        position.load()
        MaxAdManage.loadNMaxAd(position.name, activity)


        // There is no else branch, so an ad of any other type is dropped with no view and no
        // callback.
        when (val maxAd = ad.ad) {
            is NativeAd -> {
                maxAd.setOnPaidEventListener(NativePaidListener(maxAd, ad, position))

                // lastLoadTime is set only for AdMob native ads and before the layout check, so
                // the 10 s throttle starts even when the position has no layout.
                position.lastLoadTime = System.currentTimeMillis()

                // resultN is the only position with a layout here; for any other position the ad
                // gets a paid listener but is never displayed.
                val layoutId = when (position) {
                    AdPosition.resultN -> R.layout.layout_admob_ad_result
                    else -> null
                }

                layoutId ?: return

                // Only GONE is changed to VISIBLE; an INVISIBLE container is left as it is.
                if (container != null && container.visibility == View.GONE) {
                    container.visibility = View.VISIBLE
                }

                // When isInstall is true, every asset view below except the call-to-action is made
                // non-clickable.
                val isInstalled = RemoteConfigHelper.isInstall()
                container?.removeAllViews()

                // With attachToRoot true and a non-null container, inflate returns the container
                // itself, so the lookups below search the container's new children.
                val layout = activity.layoutInflater
                    .inflate(layoutId, container, true)


                // Declared non-null, so the layout must contain ad_view.
                val nativeView: NativeAdView = layout.findViewById(R.id.ad_view)
                nativeView.clipToOutline = true
                nativeView.outlineProvider = RoundOutlineProvider(12)
                nativeView.setBackgroundColor(Color.parseColor("#F2F2EB"))
                nativeView.isEnabled = !isInstalled
                nativeView.isClickable = !isInstalled

                // Set mediaView
                layout.findViewById<MediaView?>(R.id.media_view)?.apply {
                    // The elvis block runs only when mediaContent is null, because the let lambda
                    // ends in an assignment and yields Unit otherwise; missing media hides the
                    // view with GONE.
                    maxAd.mediaContent?.let { media ->
                        setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                        isVisible = true
                        setMediaContent(media)
                        clipToOutline = true
                        outlineProvider = RoundOutlineProvider(4)
                        nativeView.mediaView = this
                    } ?: {
                        isVisible = false
                    }()
                    isEnabled = !isInstalled
                    isClickable = !isInstalled
                }

                // Set iconView
                layout.findViewById<AppCompatImageView?>(R.id.icon_view)?.apply {
                    // A missing icon uses INVISIBLE instead of GONE, so the icon keeps its space
                    // in the layout.
                    maxAd.icon?.drawable?.let {
                        isVisible = true
                        setImageDrawable(it)
                        clipToOutline = true
                        outlineProvider = RoundOutlineProvider(4)
                        nativeView.iconView = this
                    } ?: {
                        visibility = View.INVISIBLE
                    }()
                    isEnabled = !isInstalled
                    isClickable = !isInstalled
                }

                // Set headlineView
                layout.findViewById<AppCompatTextView?>(R.id.headline_view)?.apply {
                    text = maxAd.headline
                    nativeView.headlineView = this
                    isEnabled = !isInstalled
                    isClickable = !isInstalled
                }

                // Set bodyView
                layout.findViewById<AppCompatTextView?>(R.id.body_view)?.apply {
                    text = maxAd.body
                    nativeView.bodyView = this
                    isEnabled = !isInstalled
                    isClickable = !isInstalled
                }

                // Set ctaView
                layout.findViewById<AppCompatTextView?>(R.id.cta_view)?.apply {
                    clipToOutline = true
                    outlineProvider = RoundOutlineProvider(23)
                    // "Install" is shown when the ad supplies no call-to-action text.
                    text = maxAd.callToAction ?: "Install"
                    nativeView.callToActionView = this
                    // The call-to-action stays enabled and clickable even when isInstall disables
                    // the other views.
                    isEnabled = true
                    isClickable = true
                }

                // Bound after every asset view has been assigned to nativeView.
                nativeView.setNativeAd(maxAd)
                // Native shows are counted when the ad is bound, not on an SDK impression
                // callback.
                val showCount = MMKV.defaultMMKV().getInt("app_ad_show_limit_key", 0) + 1
                MMKV.defaultMMKV().putInt("app_ad_show_limit_key", showCount)

                callback?.invoke()
            }

            is MaxNativeAdView -> {
                // A MaxNativeAdView is already a complete view, so it is added directly, with no
                // layout, isInstall handling or lastLoadTime update.
                val showCount = MMKV.defaultMMKV().getInt("app_ad_show_limit_key", 0) + 1
                MMKV.defaultMMKV().putInt("app_ad_show_limit_key", showCount)
                container?.removeAllViews()
                container?.addView(maxAd)
                callback?.invoke()
            }
        }
    }


    /**
     * Without a valid cached app-open ad, the loading interstitial the splash waited for is shown
     * instead when there is one. Returns false when neither is shown, and then runs the callback; it
     * also does so when the cached object is not an AppOpenAd. Returns true once show has been called.
     */
    fun showOpenAd(
        activity: AppCompatActivity,
        lifecycle: Lifecycle,
        key: String,
        callback: (() -> Unit)?
    ): Boolean {
        // When this delegates, it returns true whatever showInterstitialAd then does, including
        // that method's not-resumed exit. The arguments make the interstitial log the same
        // lding_ad_all and lding_ad_all_sw events as the app-open path. The lifecycle is used only
        // on this path.
        if (!AppOpenAdManage.isCacheValid() && AdPosition.loading.hasCache()) {
            AppOpenAdManage.loadAd()
            showInterstitialAd(AdPosition.loading, activity, lifecycle, "lding_ad_all", "lding_ad_all_sw", key, callback)
            return true
        }
        // Logged before the cache check, so requests that end with no ad are counted too.
        AnalyticsManager.trackEvent(
            "lding_ad_all",
            AnalyticsManager.Channel.ALL
        ) {
            putString("deep", key)
        }

        AnalyticsManager.trackEvent("all_scenes", AnalyticsManager.Channel.ALL)

        // Taking the cached ad clears it, so a second call cannot show it again.
        var ad = if (AppOpenAdManage.isCacheValid()) {
            val temp = AppOpenAdManage.cachedAd
            AppOpenAdManage.cachedAd = null
            temp
        } else {
            null
        }

        // No cached app-open ad: a load is called and the caller continues at once.
        ad ?: run {
            AppOpenAdManage.loadAd()
            callback?.invoke()
            return false
        }


        AnalyticsManager.trackEvent(
            "lding_ad_all_sw",
            AnalyticsManager.Channel.ALL
        ) {
            putString("deep", key)
            putString("type_deep", "2")
        }

        // i5 tags the app-open ad in cl_ad_all and cl_inpre_all, after the i1 to i4 interstitial
        // tags.
        AnalyticsManager.trackEvent("cl_ad_all", AnalyticsManager.Channel.ALL) {
            putString("deep", "i5")
        }


        when (val maxAd = ad.ad) {
            is AppOpenAd -> {
                // The next app-open load is called before this ad is shown, since the cache was
                // emptied above.
                AppOpenAdManage.loadAd()
                maxAd.onPaidEventListener = AppOpenPaidListener(maxAd, ad)

                val fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        val clickCount = MMKV.defaultMMKV().getInt("app_ad_click_limit_key", 0) + 1
                        MMKV.defaultMMKV().putInt("app_ad_click_limit_key", clickCount)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        callback?.invoke()
                    }

                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        GlobalScope.launch(Dispatchers.Main) {
                            delay(200)
                            callback?.invoke()
                        }
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                        // As with AdMob interstitials, the show counter rises only when the ad is
                        // reported on screen.
                        val showCount = MMKV.defaultMMKV().getInt("app_ad_show_limit_key", 0) + 1
                        MMKV.defaultMMKV().putInt("app_ad_show_limit_key", showCount)

                        AnalyticsManager.trackEvent(
                            "cl_inpre_all",
                            AnalyticsManager.Channel.ALL
                        ) {
                            putString("deep", "i5")
                        }
                    }
                }

                maxAd.fullScreenContentCallback = fullScreenContentCallback
                maxAd.show(activity)
            }

            else -> {
                // The ad was already taken from the cache and no load is called on this branch.
                callback?.invoke()
                return false
            }
        }

        // true means show was called; the callback comes later from the content callback.
        return true
    }
}
