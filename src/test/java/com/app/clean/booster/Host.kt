package com.app.clean.booster

import android.os.Looper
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

/** Gives the device its shared storage, at [root], as the volume the app finds. */
fun deviceStorage(root: File) {
    root.mkdirs()
    val storageManager = App.appContext.getSystemService(StorageManager::class.java)
    shadowOf(storageManager).addStorageVolume(
        StorageVolumeBuilder("primary", root, "storage", Process.myUserHandle(), "mounted").setIsPrimary(true).build()
    )
    ShadowEnvironment.addExternalDir(root.absolutePath)
}
