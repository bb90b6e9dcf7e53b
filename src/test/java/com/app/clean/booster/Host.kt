package com.app.clean.booster

import android.os.Looper
import app.activity.AppState
import com.app.clean.booster.ad.AdPosition
import com.app.clean.booster.ad.AppOpenAdManage
import com.app.clean.booster.ad.max.MaxAdManage
import com.app.clean.booster.notice.NoticeBarService
import com.google.firebase.analytics.FirebaseAnalytics
import android.os.Process
import android.os.storage.StorageManager
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.StorageVolumeBuilder
import java.io.File
import java.time.Duration

/** Lets the main looper (its clock too) and the app's background work run until [what] holds (20 s at most). */
fun waitFor(what: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!what()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(10)
    }
}

/**
 * The app's process-wide state as a new process has it (Robolectric keeps statics between tests):
 * nothing on screen, no ad loaded or loading, no notice bar, no analytics event recorded.
 */
fun freshProcess() {
    AppState.isVisible = false
    AppState.isFirstLaunch = true
    AppState.hasLaunched = false
    AppState.launchCount = 0
    AppState.activityStack.clear()
    AdPosition.values().forEach { it.cachedAd = null; it.lastLoadTime = 0; it.loadJob = null }
    AppOpenAdManage.cachedAd = null
    AppOpenAdManage::class.java.getDeclaredField("loadJob").apply { isAccessible = true }.set(null, null)
    MaxAdManage.interstitialCache = null
    MaxAdManage.nativeCache.clear()
    MaxAdManage.interstitialAd = null
    MaxAdManage.nativeAd = null
    NoticeBarService.serviceStarted = false
    FirebaseAnalytics.getInstance(App.appContext).events.clear()
}

/** Gives the device its shared storage, at [root], as the volume the app finds. */
fun deviceStorage(root: File) {
    root.mkdirs()
    val storageManager = App.appContext.getSystemService(StorageManager::class.java)
    shadowOf(storageManager).addStorageVolume(
        StorageVolumeBuilder("primary", root, "storage", Process.myUserHandle(), "mounted").setIsPrimary(true).build()
    )
    ShadowEnvironment.addExternalDir(root.absolutePath)
}
