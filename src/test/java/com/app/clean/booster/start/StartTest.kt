/*
 * Robolectric tests of the app's start path, which mostly judge a step by the activity starts
 * Robolectric records. A plain start goes from the splash to the guided scan, or to home once the
 * guide is marked done. A splash interrupted midway still routes once, and a start from a notice
 * clears it and records the click. Home shows its junk figure and tiles, and a return from the
 * background reopens the splash. Each test runs after device(), and steps within a test share
 * state through the default MMKV store.
 */
package com.app.clean.booster.start

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.activity.AppState
import app.scan.task.CleanStats
import com.app.clean.booster.App
import com.app.clean.booster.analytics.AnalyticsManager
import com.app.clean.booster.deviceStorage
import com.app.clean.booster.ui.clean.ScanFileActivity
import com.app.clean.booster.ui.main.MainActivity
import com.app.clean.booster.ui.phone.PhoneOptimizationActivity
import com.app.clean.booster.ui.splash.SplashActivity
import com.app.clean.booster.utils.formatKilobytes
import com.app.clean.booster.freshProcess
import com.app.clean.booster.waitFor
import com.free.deepbooster.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val tmp = TemporaryFolder()
    /**
     * A getter, so each use reads App.appContext as it stands after device() has run.
     */
    private val app get() = App.appContext
    /**
     * Names only (the first of each pair), read anew on each access, so an assertion sees the
     * events logged up to that point.
     */
    private val events get() = FirebaseAnalytics.getInstance(app).events.map { it.first }

    /** A fresh process on a device with shared storage, and today's ads used up, so no ad screen comes between. */
    @Before
    fun device() {
        freshProcess()
        deviceStorage(tmp.root)
        MMKV.defaultMMKV().encode("app_ad_time_limit_key", System.currentTimeMillis())
        MMKV.defaultMMKV().encode("app_ad_show_limit_key", 1000)
    }

    private fun nextStarted(): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so also keeps it for the caller while
        // the lambda still yields the Boolean that waitFor polls.
        waitFor { shadowOf(app as android.app.Application).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /**
     * The manifest's launch intent with the caller's extras applied; setup() takes the splash
     * through create, start and resume.
     */
    private fun launch(extras: Intent.() -> Unit = {}) = Robolectric.buildActivity(
        SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(extras)
    ).setup()

    @Test
    fun plainStartIsOrganicAndLeadsToTheGuidedScanThenHome() {
        val first = launch()
        assertTrue(events.containsAll(listOf("st_all", "st_cd")))
        val guide = nextStarted()
        assertEquals(ScanFileActivity::class.java.name, guide.component!!.className)
        assertTrue(guide.getBooleanExtra("app_is_guide_clean", false))
        assertTrue(first.get().isFinishing)
        // Ends the first splash's lifecycle so the second launch below starts with no other splash
        // resumed.
        first.pause().stop().destroy()

        MMKV.defaultMMKV().encode("app_is_complete_guide_key", true)
        launch()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun aSplashLeftMidwayGoesOnWhenItComesBackAndRoutesOnce() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).create().start().resume()
        val looper = shadowOf(android.os.Looper.getMainLooper())
        val bar = { splash.get().findViewById<android.widget.ProgressBar>(R.id.pbSplash)!!.progress }
        val animator = SplashActivity::class.java.getDeclaredField("progressAnimator").apply { isAccessible = true }
        // Runs main-looper tasks one at a time, stopping once the bar reaches 70 rather than
        // letting the load finish.
        while (bar() < 70) looper.runOneTask()
        // sent to the background and back midway: the loading starts again
        splash.pause().stop().restart().start().resume()
        // paused while the bar sweeps to its end
        while ((animator.get(splash.get()) as android.animation.ValueAnimator?)?.duration != 500L) looper.runOneTask()
        splash.pause().resume()
        looper.idleFor(java.time.Duration.ofSeconds(5))
        // Drains the recorded starts until nextStartedActivity gives null, so a second routing
        // would show as a second entry.
        val started = generateSequence { shadowOf(app as android.app.Application).nextStartedActivity }.toList()
        assertEquals(listOf(ScanFileActivity::class.java.name), started.map { it.component!!.className })
    }

    @Test
    fun startFromANoticeRecordsTheClickAndClearsTheNotice() {
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        // Posts notification 3001, the id passed below as full_noticeId, so there is one to clear.
        notifications.notify(3001, Notification.Builder(app, "c").setSmallIcon(R.mipmap.ic_launcher).build())

        launch {
            putExtra("app_notice_source_key", "notice_source_fun")
            putExtra("app_notice_type_key", "fun_clean")
            putExtra("full_noticeId", 3001)
        }

        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        // decodeLong falls back to 0 when the key is missing, so a positive value means the click
        // time was stored.
        assertTrue(MMKV.defaultMMKV().decodeLong("app_notice_click_time_key", 0) > 0)
        assertTrue(AnalyticsManager.mirrorEnabled)
        assertTrue(events.any { it == "cc_11_mge" })
    }

    @Test
    fun homeShowsTheJunkFigureAndFourFeaturesThatOpen() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(CleanStats.getCleanedSize().formatKilobytes() + " junk found", home.findViewById<TextView>(R.id.tvCleanNumber)!!.text.toString())
        val tiles = home.findViewById<RecyclerView>(R.id.rcyFun)!!
        // measure(0, 0) uses unspecified specs; the explicit layout makes RecyclerView bind its
        // rows so findViewHolderForAdapterPosition finds a holder for each.
        tiles.measure(0, 0); tiles.layout(0, 0, 800, 1600)
        val titles = (0 until tiles.adapter!!.itemCount).map {
            tiles.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvFunName)!!.text.toString()
        }
        assertEquals(listOf("Junk Clean", "Phone Boost", "Battery Saver", "CPU Cooler"), titles)
        // Drops starts recorded while home was set up, so nextStarted below sees only the tile
        // click's.
        shadowOf(app as android.app.Application).clearNextStartedActivities()

        // Position 1 is the "Phone Boost" tile, by the order asserted above.
        tiles.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val boost = nextStarted()
        assertEquals(PhoneOptimizationActivity::class.java.name, boost.component!!.className)
        assertEquals("fun_phone_boost", boost.getStringExtra("optimizationTypeKey"))
    }

    @Test
    fun comingBackFromTheBackgroundReopensTheSplashUnlessAPermissionIsAwaited() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(app as android.app.Application).clearNextStartedActivities()

        home.pause().stop()
        assertFalse(AppState.hasLaunched)
        home.restart().resume()
        val splash = nextStarted()
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        assertTrue(splash.getBooleanExtra("isHot", false))

        home.get().mViewModel.awaitingPermission = true
        home.pause().stop().restart().resume()
        // Checked at once, with no looper run or wait as nextStarted does.
        assertNull(shadowOf(app as android.app.Application).nextStartedActivity)
    }
}
