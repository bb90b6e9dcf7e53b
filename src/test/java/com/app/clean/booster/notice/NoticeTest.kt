/*
 * Checks that each notice trigger posts notification 3001, whose tap intent opens SplashActivity
 * with a source and a feature type. The triggers are the function worker, the unlock broadcast,
 * the lock-screen worker, the battery and charge broadcasts, and the image and storage workers.
 * Before each test a fresh process starts and the test waits until the user-plan flag is stored.
 * gapsOpen then resets the last popup time, every NoticeBean show time and all posted
 * notifications, so a new notice may show. Workers are enqueued through WorkManager, and notice()
 * polls the shadow notification manager for id 3001. The default time zone is restored after each
 * test because one test changes it.
 */
package com.app.clean.booster.notice

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.BatteryManager
import android.os.Environment
import android.os.PowerManager
import android.widget.FrameLayout
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import com.app.clean.booster.App
import com.app.clean.booster.notice.bean.NoticeBean
import com.app.clean.booster.notice.funnotice.FunNoticeManager
import com.app.clean.booster.notice.funnotice.FunWorkerManger
import com.app.clean.booster.notice.image.ImageWorker
import com.app.clean.booster.notice.lock.LockWorkerManager
import com.app.clean.booster.notice.storage.StorageNotice
import com.app.clean.booster.notice.storage.StorageWorker
import com.app.clean.booster.ui.splash.SplashActivity
import com.app.clean.booster.freshProcess
import com.app.clean.booster.waitFor
import com.free.deepbooster.R
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class NoticeTest {
    companion object {
        /** Installed from an ad campaign (plan A): the plan that gets notices. */
        @BeforeClass
        @JvmStatic
        fun campaignInstall() {
            // Stays set for every test in the class until storeInstall clears it.
            System.setProperty("deepbooster.install.referrer", "utm_source=apps.facebook.com&utm_campaign=fb4a")
        }

        @AfterClass
        @JvmStatic
        fun storeInstall() {
            System.clearProperty("deepbooster.install.referrer")
        }
    }

    @get:Rule
    val tmp = TemporaryFolder()
    private val app get() = App.appContext as android.app.Application
    private val notifications get() = app.getSystemService(NotificationManager::class.java)!!
    /**
     * Read when JUnit creates the instance for a test, before any test code changes the zone.
     */
    private val zone = TimeZone.getDefault()

    /** The app in the background, its notice gaps open. */
    @Before
    fun background() {
        freshProcess()
        // The plan flag is stored after the fresh process starts, so tests begin only once it
        // reads true.
        waitFor { MMKV.defaultMMKV().decodeBool("app_user_plan_key", false) }
        gapsOpen()
    }

    @After
    fun clock() = TimeZone.setDefault(zone)

    private fun gapsOpen() {
        // setLong with a null receiver works only on a static field; the private last popup time
        // is zeroed through reflection.
        NoticeHelper::class.java.getDeclaredField("lastPopupTime").apply { isAccessible = true }.setLong(null, 0L)
        NoticeBean.values().forEach { it.setNoticeShowTime(0L) }
        // Every notice uses id 3001, so cancelling makes notice() wait for a new post rather than
        // return the old one.
        notifications.cancelAll()
    }

    private fun work(worker: Class<out Worker>) =
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.Builder(worker).build())

    private fun notice(): Notification {
        // Polls until a notice with id 3001 is posted, then returns it.
        waitFor { shadowOf(notifications).getNotification(3001) != null }
        return shadowOf(notifications).getNotification(3001)
    }

    /** Where a tap on the notice leads: the splash, and what it is told. */
    private fun tapped(notice: Notification): Pair<String?, String?> {
        // savedIntent is the Intent wrapped by the notice's PendingIntent.
        val intent = shadowOf(notice.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        return intent.getStringExtra("app_notice_source_key") to intent.getStringExtra("app_notice_type_key")
    }

    @Test
    fun functionNoticesComeFromTheirWorkerInTurnAndTheLoopsStartOnce() {
        work(FunWorkerManger::class.java)
        // The first worker run brings phone boost; after gaps reopen, the next run brings clean,
        // so the feature rotates between runs.
        assertEquals("notice_source_fun" to "fun_phone_boost", tapped(notice()))
        gapsOpen()
        work(FunWorkerManger::class.java)
        assertEquals("notice_source_fun" to "fun_clean", tapped(notice()))

        FunNoticeManager.startIfIdle()
        // funJob is private, so it is read through reflection; a second startIfIdle must leave the
        // same job object in place.
        val job = FunNoticeManager::class.java.getDeclaredField("funJob").apply { isAccessible = true }
        val first = job.get(FunNoticeManager)
        FunNoticeManager.startIfIdle()
        assertSame(first, job.get(FunNoticeManager))
    }

    @Test
    fun unlockingShowsTheUnlockNotice() {
        // The unlock notice must still post right after a function notice.
        NoticeBean.FUN_NOT.setNoticeShowTime(System.currentTimeMillis()) // a function notice just went out
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        assertEquals("notice_source_unlock", tapped(notice()).first)
    }

    @Test
    fun onTheLockScreenTheLockNoticeOpensFullScreen() {
        // daytime here: lock notices are for 07:00 to 23:59
        val hour = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).hour
        // Picks an offset that puts local time near noon. At 03 UTC: ((12 - 3 + 36) % 24) - 12 =
        // 9, giving GMT+9 and 12:00. At 20 UTC it gives -8, again 12:00. Offsets stay within -12
        // to +11.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + "%+d".format(((12 - hour + 36) % 24) - 12)))
        // A non-interactive screen stands in for the lock screen here.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsInteractive(false)

        work(LockWorkerManager::class.java)

        val notice = notice()
        assertEquals("notice_source_lock", tapped(notice).first)
        // The full-screen intent names NoticeActivity and passes the notice id 3001 so that screen
        // can refer to it.
        val full = shadowOf(notice.fullScreenIntent).savedIntent
        assertEquals("com.app.clean.booster.notice.activity.NoticeActivity", full.component!!.className)
        assertEquals(3001, full.getIntExtra("full_noticeId", 0))
    }

    @Test
    fun lowBatteryAndChargingShowTheirNotices() {
        // Level 15 of scale 100 is 15 percent while discharging.
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
            .putExtra(BatteryManager.EXTRA_LEVEL, 15).putExtra(BatteryManager.EXTRA_SCALE, 100))
        assertEquals("notice_source_battery" to "fun_battery_saver", tapped(notice()))

        // Clears the battery notice and reopens gaps, so the charging notice can post under the
        // same id.
        gapsOpen()
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        assertEquals("notice_source_charge" to "fun_battery_saver", tapped(notice()))
    }

    @Test
    fun newPhotosSinceTheLastCheckShowTheImageNotice() {
        // The first run, with an empty camera folder, stores a count of 0. The second run then
        // sees two new photos, stores 2 and posts the notice.
        ShadowEnvironment.setExternalStorageDirectory(tmp.root.toPath())
        val camera = File(tmp.root, Environment.DIRECTORY_DCIM + "/Camera").apply { mkdirs() }
        work(ImageWorker::class.java)
        waitFor { MMKV.defaultMMKV().decodeInt("app_image_size_key", -1) == 0 }

        File(camera, "a.jpg").writeText("a"); File(camera, "b.jpg").writeText("b")
        work(ImageWorker::class.java)

        assertEquals("notice_source_image" to "fun_clean", tapped(notice()))
        assertEquals(2, MMKV.defaultMMKV().decodeInt("app_image_size_key", -1))
    }

    @Test
    fun storageGrowthShowsTheStorageNoticeAndItsTapKeepsTheSize() {
        val data = Environment.getDataDirectory()
        // With ShadowStatFs's 4096-byte blocks, 100,000 total and 50,000 free blocks mean 50,000 ×
        // 4096 bytes in use, which is the value the first run stores.
        ShadowStatFs.registerStats(data, 100_000, 50_000, 50_000)
        work(StorageWorker::class.java)
        waitFor { MMKV.defaultMMKV().decodeLong("app_storage_size_key", -1) == 50_000L * 4096 }

        // 65,000 used blocks minus 50,000 leaves 15,000 × 4096 = 61,440,000 bytes more in use.
        ShadowStatFs.registerStats(data, 100_000, 35_000, 35_000) // about 58 MB more in use
        work(StorageWorker::class.java)
        assertEquals("notice_source_storage" to "fun_clean", tapped(notice()))

        // Opening the splash from the tap intent makes the app write lastStorageSize to MMKV, the
        // size the next check compares against.
        Robolectric.buildActivity(SplashActivity::class.java, shadowOf(notice().contentIntent).savedIntent).setup()
        assertEquals(StorageNotice.lastStorageSize, MMKV.defaultMMKV().decodeLong("app_storage_size_key", -1))
        assertEquals(65_000L * 4096, StorageNotice.lastStorageSize)
    }

    @Test
    fun aColdEntryStartsTheNoticeBarInTheForeground() {
        NoticeHelper.startNoticeBar()
        var started: Intent? = null
        // Captures the started service intent so the service can be built from it.
        waitFor { shadowOf(app).nextStartedService?.also { started = it } != null }
        assertEquals(NoticeBarService::class.java.name, started!!.component!!.className)

        // create() and startCommand() run the service's start path, which posts foreground
        // notification 9999.
        val bar = Robolectric.buildService(NoticeBarService::class.java, started).create().startCommand(0, 1).get()

        assertEquals(9999, shadowOf(bar).lastForegroundNotificationId)
        assertTrue(NoticeBarService.serviceStarted)
    }

    @Test
    fun theCloseButtonTakesTheNoticeAway() {
        NoticeHelper.showDefaultNotice(NoticeBean.CHARGE_NOT)
        // Inflates the notice's RemoteViews into a real view tree so its close button can be
        // clicked.
        val shown = notice().contentView.apply(app, FrameLayout(app))

        shown.findViewById<android.view.View>(R.id.ivClose)!!.performClick()

        // Removal happens after the click, so the test polls until id 3001 is gone.
        waitFor { shadowOf(notifications).getNotification(3001) == null }
        assertNull(shadowOf(notifications).getNotification(3001))
    }
}
