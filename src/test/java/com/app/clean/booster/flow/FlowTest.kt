/*
 * Drives the app's screen flows under Robolectric: launcher entry through splash, home, scan,
 * review, clean and result screens, plus the storage-permission, back-press and notice entry
 * paths. Before each test, a fresh process starts on a temporary device storage holding a 3-byte
 * log and a 3000-byte temp file. MMKV keys then steer the app: guide done, ad limits used up,
 * cloak value. Walk follows taps on named views from a launch intent and records each screen
 * opened. nextStarted and noneStarted read Robolectric's queue of started activities, which
 * empties as it is read, so the order of those calls matters.
 */
package com.app.clean.booster.flow

import android.app.AppOpsManager
import android.content.Intent
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.activity.AppState
import app.ui.complete.CompleteFunAdapter
import app.dialog.RetainDialogFragment
import app.dialog.StorageDialogFragment
import app.scan.task.CleanStats
import clean.ScanViewModel
import com.app.clean.booster.App
import com.app.clean.booster.deviceStorage
import com.app.clean.booster.scan.ScanMonitor
import com.app.clean.booster.start.Walk
import com.app.clean.booster.ui.clean.CleanActivity
import com.app.clean.booster.ui.clean.ScanCompleteActivity
import com.app.clean.booster.ui.clean.guide.GuideScanCompleteActivity
import com.app.clean.booster.ui.complete.OptCompleteActivity
import com.app.clean.booster.ui.main.MainActivity
import com.app.clean.booster.ui.phone.PhoneOptimizationActivity
import com.app.clean.booster.freshProcess
import com.app.clean.booster.waitFor
import com.free.deepbooster.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class FlowTest {
    companion object {
        /** Installed from an ad campaign (plan A), so every ad position is in use. */
        @BeforeClass
        @JvmStatic
        fun campaignInstall() {
            // The property is JVM-wide and stays set for every test in the class until
            // storeInstall clears it after the last one.
            System.setProperty("deepbooster.install.referrer", "utm_source=apps.facebook.com&utm_campaign=fb4a")
        }

        @AfterClass
        @JvmStatic
        fun storeInstall() {
            // Clearing it keeps test classes that run later in the same JVM from seeing a campaign
            // install.
            System.clearProperty("deepbooster.install.referrer")
        }
    }

    /**
     * Each test gets a new empty root that is removed afterwards; device() hands it to
     * deviceStorage.
     */
    @get:Rule
    val tmp = TemporaryFolder()
    /**
     * These are getters, not stored values, so each access reads the current process's context,
     * store and analytics after freshProcess has replaced them.
     */
    private val app get() = App.appContext as android.app.Application
    private val mmkv get() = MMKV.defaultMMKV()
    /**
     * The assertions read events as pairs of an event name and a Bundle of its parameters.
     */
    private val events get() = FirebaseAnalytics.getInstance(app).events
    /**
     * Both files are set in device() before every test; the flow tests check which of them a clean
     * removes.
     */
    private lateinit var log: File
    private lateinit var temp: File

    /** A fresh process on a device whose storage holds a log and a temp file. */
    @Before
    fun device() {
        // The fresh process must come first, so that the storage root and the files below belong
        // to the new state.
        freshProcess()
        deviceStorage(tmp.root)
        // writeText("log") writes 3 bytes, which is the size 3L and the "3.00B" label asserted
        // later.
        log = File(tmp.root, "Download/old.log").apply { parentFile!!.mkdirs(); writeText("log") }
        temp = File(tmp.root, "cache.tmp").apply { writeBytes(ByteArray(3000)) }
    }

    /**
     * Stores an ad time of now and a show count of 1000; the tests that call this expect no
     * AdActivity among the screens.
     */
    private fun noAds() {
        mmkv.encode("app_ad_time_limit_key", System.currentTimeMillis())
        mmkv.encode("app_ad_show_limit_key", 1000)
    }

    /**
     * The !! makes the test fail at once if the package has no launcher activity.
     */
    private fun launcher() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** The next screen of that class the app opens (a first screen also brings the splash). */
    private fun nextStarted(screen: Class<*>): Intent {
        var next: Intent? = null
        // Each poll pops one intent from the queue, so intents of other classes that sit ahead of
        // the match are dropped for good. A later call cannot see them.
        waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component!!.className == screen.name }?.also { next = it } != null }
        return next!!
    }

    private fun noneStarted(vararg screens: Class<*>) {
        // Runs 50 steps of 100 ms, which is 5 seconds of main-looper time, so delayed starts get
        // their chance to happen.
        repeat(50) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
        // Drains the whole queue and fails on any intent for one of the given classes; the elvis
        // return ends the loop once the queue is empty.
        while (true) assertFalse((shadowOf(app).nextStartedActivity ?: return).component!!.className in screens.map { it.name })
    }

    @Test
    fun guidedFirstRunEndsOnTheResultWithTheGuideCleanAd() {
        // Walk gets the view names to tap in a mutable list and records each screen opened from
        // the launch intent onward.
        val walk = Walk(mutableListOf("tvClean")).from(launcher())

        // No noAds() here and no guide key, so an AdActivity sits between each pair of steps of
        // the guided run.
        assertEquals(listOf("SplashActivity", "AdActivity", "ScanFileActivity", "GuideScanCompleteActivity",
            "AdActivity", "CleanActivity", "AdActivity", "OptCompleteActivity"), walk.names())
        assertTrue(mmkv.decodeBool("app_is_complete_guide_key", false))
        assertTrue(walk.screens.last().intent.getBooleanExtra("app_is_guide_clean", false))
        assertTrue(events.any { it.first == "cl_ad_all" && it.second.getString("deep") == "i3" })
    }

    @Test
    fun homeCleanScansAndReviewsWhatItFound() {
        // With ad limits used up and the guide marked done, the launcher leads from splash
        // straight to home.
        noAds()
        mmkv.encode("app_is_complete_guide_key", true)

        val walk = Walk(mutableListOf("tvClean")).from(launcher())

        assertEquals(listOf("SplashActivity", "MainActivity", "ScanFileActivity", "ScanCompleteActivity"), walk.names())
        // screens[2] is ScanFileActivity; a scan started from home's tvClean carries "4", while
        // backOnHomeOffersOneFeatureOnce expects "3" from the back dialog.
        assertEquals("4", walk.screens[2].intent.getStringExtra("phone_optimization_page_from"))
        val rows = (walk.screens.last() as ScanCompleteActivity).fileAdapter.data
        // single fails if the log is listed twice or not at all. The size 3 matches the three
        // characters written in device().
        val logRow = rows.single { it.type == -102 && it.scanItem?.name == "old.log" }
        assertEquals(3L, logRow.scanItem!!.size)
        assertTrue(rows.any { it.type == -102 && it.scanItem?.name == "cache.tmp" })
    }

    @Test
    fun withoutAllFilesAccessHomeAsksFirstAndADenialLeavesNothingWaiting() {
        noAds()
        // Sets op 92 to MODE_ERRORED for this app's uid, which this test treats as all-files
        // access not granted.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(92, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Clears the queue left by setup, so only starts caused by the tap are seen.
        shadowOf(app).clearNextStartedActivities()

        home.findViewById<View>(R.id.tvClean)!!.performClick()
        // The dialog is shown after the click returns, so its arrival is polled.
        waitFor { home.supportFragmentManager.findFragmentByTag("showStorageDialog") != null }
        val dialog = home.supportFragmentManager.findFragmentByTag("showStorageDialog") as StorageDialogFragment
        dialog.requireView().findViewById<View>(R.id.tvAllow)!!.performClick()
        assertTrue(home.mViewModel.awaitingPermission)
        val settings = shadowOf(home).nextStartedActivityForResult
        assertEquals(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.action)

        // Delivers a cancelled result from the settings screen, as a denial would.
        shadowOf(home).receiveResult(settings.intent, android.app.Activity.RESULT_CANCELED, null)
        assertFalse(home.mViewModel.awaitingPermission)

        // a second tap asks again instead of scanning without access
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
        home.findViewById<View>(R.id.tvClean)!!.performClick()
        // Polls the same dialog instance, so the check passes only if that fragment object is
        // added again.
        waitFor { dialog.isAdded }
    }

    private fun scanned() {
        // The listener is registered before reset and start, and the cache is cleared, so the wait
        // for four entries sees only this scan's results.
        val listener = ScanViewModel()
        ScanMonitor.listeners.add(WeakReference(listener))
        ScanMonitor.reset()
        CleanStats.resultCache.clear()
        ScanMonitor.startScan()
        waitFor { CleanStats.resultCache.size == 4 }
    }

    @Test
    fun reviewTicksAndCleanDeletesOnlyTheTickedFiles() {
        noAds()
        scanned()
        val review = Robolectric.buildActivity(ScanCompleteActivity::class.java).setup().get()
        val list = review.findViewById<RecyclerView>(R.id.rcyFile)!!
        // Measuring and laying out within 1000 by 4000 pixels creates the view holders that
        // findViewHolderForAdapterPosition returns; without a layout it returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        val rows = review.fileAdapter.data
        val logRow = rows.indexOfFirst { it.type == -102 && it.scanItem?.name == "old.log" }
        assertEquals("3.00B", list.findViewHolderForAdapterPosition(logRow)!!.itemView.findViewById<TextView>(R.id.tvSize)!!.text.toString())

        // Rows start ticked, so one tap on ivSelect unticks the log row.
        list.findViewHolderForAdapterPosition(logRow)!!.itemView.findViewById<View>(R.id.ivSelect)!!.performClick()
        assertFalse(rows[logRow].isCheck)
        // Unticking the log row also unticks the -101 row of the same category.
        assertFalse(rows.single { it.type == -101 && it.category == rows[logRow].category }.isCheck)
        review.findViewById<View>(R.id.layoutClean)!!.performClick()
        // Only the temp file is left to clean after the log is unticked.
        assertEquals(listOf("cache.tmp"), ScanMonitor.cleanItems.map { it.name })

        // CleanActivity is built from the very intent the review started, so it gets the extras
        // the review put there.
        Robolectric.buildActivity(CleanActivity::class.java, nextStarted(CleanActivity::class.java)).setup()
        // The temp file is deleted in the background, so this waits for it; the unticked log must
        // still exist.
        waitFor { !temp.exists() }
        assertTrue(log.exists())
        nextStarted(OptCompleteActivity::class.java)
    }

    /**
     * Only builds the controller; callers run setup() themselves, or drive the lifecycle step by
     * step.
     */
    private fun boost(type: String) = Robolectric.buildActivity(PhoneOptimizationActivity::class.java,
        Intent(app, PhoneOptimizationActivity::class.java).putExtra("optimizationTypeKey", type))

    @Test
    fun phoneOptimizationShowsItsTypeThenItsResultOnce() {
        noAds()
        val coolerScreen = boost("fun_cpu_cooler").setup()
        val cooler = coolerScreen.get()
        assertEquals("CPU Cooler", cooler.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        assertEquals("Start cooling", cooler.findViewById<TextView>(R.id.tvTip)!!.text.toString())
        nextStarted(OptCompleteActivity::class.java)
        waitFor { cooler.isFinishing }
        // After the cooler screen finishes, 5 seconds of looper time pass with no second result
        // screen.
        noneStarted(OptCompleteActivity::class.java)
        coolerScreen.pause().stop().destroy()

        // the app no longer in front when the animation ends: home, and nothing after it
        boost("fun_battery_saver").setup()
        // Set after setup, while the animation still runs, so the end of the animation finds the
        // app not in front.
        AppState.hasLaunched = false
        nextStarted(MainActivity::class.java)
        // Home is already taken from the queue; neither a second home nor a result may follow
        // within 5 seconds.
        noneStarted(MainActivity::class.java, OptCompleteActivity::class.java)
    }

    @Test
    fun resultRecommendsAnotherFeatureAndShowsTheListAndAdAsAllowed() {
        // With cloak 1 this result screen is expected to show the feature list and an ad.
        mmkv.encode("user_cloak_key", 1)
        val result = Robolectric.buildActivity(OptCompleteActivity::class.java,
            Intent(app, OptCompleteActivity::class.java).putExtra("optimizationTypeKey", "fun_clean")).setup().get()

        assertTrue(mmkv.decodeLong("app_last_clean_time_key", 0) > 0)
        val recommended = result.findViewById<TextView>(R.id.tvAppFunName)!!.text.toString()
        assertTrue(recommended in listOf("phone Boost", "Battery Saver", "CPU Cooler"))
        val rows = (result.findViewById<RecyclerView>(R.id.rcyFun)!!.adapter as CompleteFunAdapter).data
        assertEquals(2, rows.size)
        // each feature with its own line: only Battery Saver's speaks of the battery
        assertTrue(rows.all { (it.name == "Battery Saver") == ("battery" in it.detail) })
        waitFor { result.findViewById<View>(R.id.ad_view) != null }

        // Ad limits are filled only after the ad view is shown, and the back press must still log
        // retu_ad_all with deep "1".
        noAds()
        @Suppress("DEPRECATION") result.onBackPressed()
        assertTrue(events.any { it.first == "retu_ad_all" && it.second.getString("deep") == "1" })

        // With cloak -1 and a notice entry, the notice layout shows and the feature list stays
        // empty.
        mmkv.encode("user_cloak_key", -1)
        val fromNotice = Robolectric.buildActivity(OptCompleteActivity::class.java, Intent(app, OptCompleteActivity::class.java)
            .putExtra("optimizationTypeKey", "fun_phone_boost").putExtra("is_from_notice", true)).setup().get()
        assertEquals(View.VISIBLE, fromNotice.findViewById<View>(R.id.layoutNotice)!!.visibility)
        assertEquals(0, fromNotice.findViewById<RecyclerView>(R.id.rcyFun)!!.adapter!!.itemCount)
    }

    @Test
    fun backLeavesTheReviewAndTheResultsEvenWithTheAppBehind() {
        noAds()
        for (screen in listOf(ScanCompleteActivity::class.java, GuideScanCompleteActivity::class.java, OptCompleteActivity::class.java)) {
            val shown = Robolectric.buildActivity(screen, Intent(app, screen).putExtra("optimizationTypeKey", "fun_clean")).setup().get()
            // Set after setup, so each screen handles back as if the app were not in front.
            AppState.hasLaunched = false
            @Suppress("DEPRECATION") shown.onBackPressed()
            waitFor { shown.isFinishing }
        }
    }

    @Test
    fun backOnHomeOffersOneFeatureOnce() {
        noAds()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(app).clearNextStartedActivities()

        @Suppress("DEPRECATION") home.onBackPressed()
        waitFor { home.supportFragmentManager.findFragmentByTag("retainDialog") != null }
        val dialog = home.supportFragmentManager.findFragmentByTag("retainDialog") as RetainDialogFragment
        // The dialog picks its feature itself, so the test branches on what it offered.
        val offered = dialog.retainType
        dialog.requireView().findViewById<View>(R.id.tvOk)!!.performClick()

        // fun_scan opens ScanFileActivity with source "3"; every other offer opens
        // PhoneOptimizationActivity with that type.
        val opened = if (offered == "fun_scan") nextStarted(com.app.clean.booster.ui.clean.ScanFileActivity::class.java)
            else nextStarted(PhoneOptimizationActivity::class.java)
        if (offered == "fun_scan") {
            assertEquals("3", opened.getStringExtra("phone_optimization_page_from"))
        } else {
            assertEquals(offered, opened.getStringExtra("optimizationTypeKey"))
        }
        @Suppress("DEPRECATION") home.onBackPressed()
        // A second back either finishes home or adds no other retain dialog, so the offer comes
        // once.
        assertTrue(home.isFinishing || home.supportFragmentManager.fragments.none { it is RetainDialogFragment && it.isAdded && it !== dialog })
    }

    @Test
    fun aNoticeOpensItsFeatureThroughHome() {
        noAds()
        mmkv.encode("app_is_complete_guide_key", true)
        // An empty Walk taps nothing; the notice extras alone carry the launch through home to the
        // feature.
        val walk = Walk().from(launcher().putExtra("app_notice_source_key", "notice_source_fun").putExtra("app_notice_type_key", "fun_clean"))

        assertEquals(listOf("SplashActivity", "MainActivity", "CleanActivity"), walk.names().take(3))
        assertTrue(walk.screens[2].intent.getBooleanExtra("is_from_notice", false))
    }
}
