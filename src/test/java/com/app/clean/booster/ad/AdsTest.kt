/*
 * Drives the app's ad flow under Robolectric against a local server and a config file whose path
 * is passed to the app through a system property. Before each test, groupConfig writes base64 JSON
 * for ad group a, the app-open unit and per-country revenue thresholds, activates it, stores group
 * 1 and resets process statics; noConfig blanks the file and activates again. Tests then load or
 * preload positions, show interstitial, native and app-open ads, and check show counts, Firebase
 * events, TBA bodies seen by the server and AppsFlyer revenue.
 */
package com.app.clean.booster.ad

import android.app.Activity
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ads.util.AdUtils
import com.app.clean.booster.App
import com.app.clean.booster.ad.max.MaxAdManage
import com.app.clean.booster.analytics.UAGHelper
import com.app.clean.booster.helper.RemoteConfigHelper
import com.app.clean.booster.freshProcess
import com.app.clean.booster.waitFor
import com.applovin.adview.AppLovinFullscreenActivity
import com.appsflyer.AppsFlyerLib
import com.free.deepbooster.R
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.LocalServer
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    companion object {
        /**
         * Shared by every test in the class; lateinit, so it exists only once startServer has run.
         */
        private lateinit var server: LocalServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LocalServer(0, "US", "1", false)
            // Points the app's TBA uploads at this server's /tba path, so tests can read what was
            // sent from server.tbaBodies.
            System.setProperty("deepbooster.tba.url", server.url("/tba"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            // Leaves the property on a loopback port 9 address, the same one AnalyticsTest uses to
            // make an upload fail, so later classes do not upload to this stopped server.
            System.setProperty("deepbooster.tba.url", "http://127.0.0.1:9/tba")
        }
    }

    @get:Rule
    val tmp = TemporaryFolder()
    /**
     * A getter, so each use reads the current default MMKV instance rather than one captured at
     * construction.
     */
    private val mmkv get() = MMKV.defaultMMKV()
    /**
     * The (name, Bundle) pairs the analytics instance has recorded; freshProcess clears them
     * before each test.
     */
    private val events get() = FirebaseAnalytics.getInstance(App.appContext).events

    /**
     * Config values are the base64 of the JSON text encoded as UTF-8, the default for toByteArray.
     */
    private fun b64(json: String) = Base64.getEncoder().encodeToString(json.toByteArray())

    /** Group a: at most 2 shows and 1 click a day; two AdMob interstitial units for "result", sort 2 listed first. */
    @Before
    fun groupConfig() {
        // result lists u2 before u1 on purpose: the preload test expects u1, so a position must
        // order its units by the sort field and not by list order.
        val units = """{"result":[{"id":"u2","sort":2,"type":"i","source":"admob"},{"id":"u1","sort":1,"type":"i","source":"admob"}],
            "loading":[{"id":"l1","sort":1,"type":"i","source":"admob"}],
            "backHome":[{"id":"b1","sort":1,"type":"i","source":"admob"}],
            "resultN":[{"id":"n1","sort":1,"type":"n","source":"admob"}]}"""
        // A new file per test inside the rule's folder; noConfig later blanks every file there.
        val console = tmp.newFile()
        // showLimit 2 and clickLimit 1 are the daily caps the cap test hits; uag_config gives US a
        // 0.015 threshold for AdLTV_OneDay_Top50Percent, which the revenue test crosses on its
        // second 0.01 report. Each key=value pair sits on its own line.
        console.writeText("ad_scale_a_config=" + b64("""{"showLimit":2,"clickLimit":1,"admob":$units,
            "max":{"interstitial":{"id":"m1","sort":1,"type":"i","source":"max"},"resultN":{"id":"m2","sort":1,"type":"n","source":"max"}}}""") +
            "\nad_open_a_config=" + b64("""[{"id":"o1","sort":1,"type":"open","source":"admob"}]""") +
            "\nuag_config=" + b64("""{"US":{"AdLTV_OneDay_Top50Percent":0.015,"AdLTV_OneDay_Top40Percent":1,"AdLTV_OneDay_Top30Percent":1,"AdLTV_OneDay_Top20Percent":1,"AdLTV_OneDay_Top10Percent":1}}""") + "\n")
        // fetchAndActivate below reads from the file named here, so it picks up the text just
        // written.
        System.setProperty("deepbooster.remote.config", console.path)
        RemoteConfigHelper.remoteConfig.fetchAndActivate()
        // Stores group 1, the group whose a config was just written, so chooseAdScaleGroup keeps
        // it instead of drawing one.
        mmkv.encode("ad_scale_key", 1)
        // Robolectric keeps statics between tests, so ads, caches and recorded events from the
        // previous test would otherwise leak in.
        freshProcess()
    }

    @After
    fun noConfig() {
        // Blanks the files rather than deleting them, so activating again sees empty config;
        // listFiles()!! throws if the folder is gone.
        tmp.root.listFiles()!!.forEach { it.writeText("") }
        RemoteConfigHelper.remoteConfig.fetchAndActivate()
        // Cleared only after activating, so the fetch still reads the blanked file.
        System.clearProperty("deepbooster.remote.config")
    }

    /**
     * setup() takes the activity through create, start and resume, so the app comes to the
     * foreground and starts its preloads.
     */
    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** The next screen the activity started of that class (coming to the foreground also starts the splash). */
    private fun started(activity: Activity, screen: Class<*>): Intent {
        // nextStartedActivity pops recorded intents in order; those for other screens, such as the
        // splash, are skipped.
        var intent = shadowOf(activity).nextStartedActivity
        // When none matches, the queue runs dry, intent becomes null and the next component access
        // throws, failing the test.
        while (intent.component!!.className != screen.name) intent = shadowOf(activity).nextStartedActivity
        return intent
    }

    private fun load(position: AdPosition) {
        // load() returns null when no load starts, as for a position that already holds an ad, so
        // !! fails the test at once.
        val job = position.load()!!
        // isCompleted is true on success, failure and cancellation alike, so this returns even
        // when no ad arrived.
        waitFor { job.isCompleted }
    }

    @Test
    fun adGroupIsDrawnOnceAndKept() {
        // A zero group and an empty weight string leave nothing stored, forcing a fresh draw.
        mmkv.encode("ad_scale_key", 0)
        mmkv.encode("ad_plan_scan_key", "")
        val group = RemoteConfigHelper.chooseAdScaleGroup()
        assertTrue(group in 1..3)
        assertEquals(group, mmkv.decodeInt("ad_scale_key", 0))
        // Twenty further calls must return the stored group, so the draw happens once and is then
        // read back from ad_scale_key.
        repeat(20) { assertEquals(group, RemoteConfigHelper.chooseAdScaleGroup()) }
    }

    @Test
    fun dailyCapCountsShowsAndClicksForADay() {
        // Nothing stored yet after freshProcess, so both counts are under their caps.
        assertFalse(AdUtils.isAdLimitReached())
        // Two shows equal showLimit 2, and reaching the limit already counts as reached.
        mmkv.encode("app_ad_show_limit_key", 2)
        assertTrue(AdUtils.isAdLimitReached())
        mmkv.encode("app_ad_show_limit_key", 1)
        // One show is under the cap, but one click meets clickLimit 1, so either cap alone blocks
        // ads.
        mmkv.encode("app_ad_click_limit_key", 1)
        assertTrue(AdUtils.isAdLimitReached())
        // a day later both counts start again
        mmkv.encode("app_ad_time_limit_key", System.currentTimeMillis() - 25 * 3600_000L)
        assertFalse(AdUtils.isAdLimitReached())
        assertEquals(0, AdUtils.getAdShowCount())
    }

    @Test
    fun preloadCachesTheFirstUnitInSortOrderAndPlanBSkipsItsPositions() {
        activity() // coming to the foreground preloads every position
        // Waits for both the AdMob result position and the MAX interstitial, since each fills
        // separately.
        waitFor { AdPosition.result.cachedAd != null && MaxAdManage.interstitialCache != null }
        // u1 is listed second in the config but has sort 1, so it is the one cached.
        assertEquals("u1", AdPosition.result.cachedAd!!.id)
        assertEquals("m1", MaxAdManage.interstitialCache!!.id)
        // A position that already holds an ad starts no new load.
        assertNull(AdPosition.result.load())

        mmkv.encode("app_user_plan_key", false)
        AdPosition.backHome.cachedAd = null
        // With app_user_plan_key false, even an emptied backHome starts no load.
        assertNull(AdPosition.backHome.load())
    }

    @Test
    fun interstitialShowsCountsReportsRevenueAndCallsBackAfterDismiss() {
        // Loaded before the activity exists, so the show below runs from cache.
        load(AdPosition.result)
        val activity = activity()
        var done = false
        // Bodies before this index came from earlier uploads; only later ones are searched for
        // this show's report.
        val mark = server.tbaBodies.size

        // The asserts below show how the strings are used: imp becomes the Firebase event name and
        // p its deep value.
        AdShowHelper.showInterstitialAd(AdPosition.result, activity, activity.lifecycle, "k", "imp", "p") { done = true }

        // Robolectric only records start intents, so the ad's screen is built and set up here from
        // the recorded one.
        val ad = Robolectric.buildActivity(AdActivity::class.java, started(activity, AdActivity::class.java)).setup()
        assertEquals(1, AdUtils.getAdShowCount())
        assertTrue(events.any { it.first == "imp" && it.second.getString("deep") == "p" })
        assertTrue(events.any { it.first == "Ad_Impression_revenue" })
        // TBA bodies are JSON; this looks for an object that names the position result under
        // humane.roster.
        waitFor { server.tbaBodies.drop(mark).map { JsonParser.parseString(it) }.any { it.isJsonObject && it.asJsonObject.getAsJsonObject("humane")?.get("roster")?.asString == "result" } }
        // The callback waits for dismissal, so it must not have run while the ad is up.
        assertFalse(done)
        ad.get().finish()
        // Driving the controller through pause, stop and destroy lets the app's dismiss handling
        // run, after which done turns true.
        ad.pause().stop().destroy()
        waitFor { done }
        // the position is loaded again for the next show
        waitFor { AdPosition.result.cachedAd != null }

        var ranAtOnce = false
        MaxAdManage.interstitialCache = null
        AdPosition.backHome.cachedAd = null
        // With no AdMob or MAX interstitial cached there is nothing to show, and the callback runs
        // before the call returns.
        AdShowHelper.showInterstitialAd(AdPosition.backHome, activity, activity.lifecycle, "k", "imp", "p") { ranAtOnce = true }
        assertTrue(ranAtOnce)

        // an ad that fails to show lets the flow go on too
        var afterFailure = false
        activity.finish()
        // On a finished activity the show fails, and the callback still runs before the call
        // returns.
        AdShowHelper.showInterstitialAd(AdPosition.result, activity, activity.lifecycle, "k", "imp", "p") { afterFailure = true }
        assertTrue(afterFailure)
    }

    @Test
    fun nativeAdFillsTheResultContainer() {
        // Loaded first so showNativeAd has a cached ad; it calls back before returning.
        load(AdPosition.resultN)
        val activity = activity()
        val container = FrameLayout(activity)
        var done = false

        AdShowHelper.showNativeAd(AdPosition.resultN, activity, container, "k", "imp", "p") { done = true }

        assertTrue(done)
        // The container gains a NativeAdView with id ad_view, and the loaded ad's headline and
        // call to action reach their views.
        val view = container.findViewById<NativeAdView>(R.id.ad_view)
        assertNotNull(view)
        assertEquals("Ad", container.findViewById<TextView>(R.id.headline_view).text.toString())
        assertEquals("Install", container.findViewById<TextView>(R.id.cta_view).text.toString())
        // A native show counts towards the same daily show cap as an interstitial.
        assertEquals(1, AdUtils.getAdShowCount())
    }

    @Test
    fun appOpenAdShowsOnTheSplashElseTheLoadingInterstitialElseNothing() {
        val activity = activity() // coming to the foreground loads the app-open and the loading ads
        // Both ads are cached before the first show, so the first call has both to choose from.
        waitFor { AppOpenAdManage.isCacheValid() && AdPosition.loading.hasCache() }
        var done = 0
        assertTrue(AdShowHelper.showOpenAd(activity, activity.lifecycle, "1") { done++ })
        started(activity, AdActivity::class.java)
        // With both cached the event logs type_deep 2; the next case, without the app-open ad,
        // logs 1.
        assertTrue(events.any { it.first == "lding_ad_all_sw" && it.second.getString("type_deep") == "2" })

        // Waits for the reload after the show before clearing, so a reload finishing later cannot
        // refill the cache.
        waitFor { AppOpenAdManage.isCacheValid() }
        AppOpenAdManage.cachedAd = null
        assertTrue(AdShowHelper.showOpenAd(activity, activity.lifecycle, "1") { done++ })
        started(activity, AdActivity::class.java)
        assertTrue(events.any { it.first == "lding_ad_all_sw" && it.second.getString("type_deep") == "1" })

        waitFor { AppOpenAdManage.isCacheValid() }
        AppOpenAdManage.cachedAd = null
        AdPosition.loading.cachedAd = null
        // With neither ad cached, showOpenAd returns false; by now done has been incremented only
        // once across the three calls.
        assertFalse(AdShowHelper.showOpenAd(activity, activity.lifecycle, "1") { done++ })
        assertEquals(1, done)
    }

    @Test
    fun revenueCrossesTheCountryThresholdAndMaxRevenueReachesAppsFlyer() {
        // Stored country US selects the US thresholds from uag_config.
        mmkv.encode("app_local_country_key", "US")
        // 10000 micros is 0.01 USD, below the 0.015 threshold.
        UAGHelper.reportAdRevenue(AdValue(1, "USD", 10000), "a")
        assertFalse(events.any { it.first == "AdLTV_OneDay_Top50Percent" })
        UAGHelper.reportAdRevenue(AdValue(1, "USD", 10000), "a")
        // The second report brings the total to 0.02, above 0.015, so the event fires;
        // Total_Ads_Revenue_001 has then been logged twice.
        assertTrue(events.any { it.first == "AdLTV_OneDay_Top50Percent" })
        assertEquals(2, events.count { it.first == "Total_Ads_Revenue_001" })

        val activity = activity()
        // Waits for the result load to complete too, so clearing its ad below cannot be undone by
        // that load.
        waitFor { MaxAdManage.interstitialCache != null && AdPosition.result.loadJob?.isCompleted == true }
        // With no AdMob ad, the show goes to MAX, which opens AppLovin's fullscreen screen.
        AdPosition.result.cachedAd = null
        var done = false
        AdShowHelper.showInterstitialAd(AdPosition.result, activity, activity.lifecycle, "k", "imp", "p") { done = true }
        val screen = Robolectric.buildActivity(AppLovinFullscreenActivity::class.java, started(activity, AppLovinFullscreenActivity::class.java)).setup()
        // The last revenue AppsFlyer recorded must be exactly 0.01.
        assertEquals(0.01, AppsFlyerLib.getInstance().adRevenues.last().revenue, 0.0)
        screen.get().finish()
        screen.pause().stop().destroy()
        waitFor { done }
    }
}
