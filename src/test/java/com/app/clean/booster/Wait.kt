package com.app.clean.booster

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Lets the main looper and the app's background work run until [what] holds (20 s at most). */
fun waitFor(what: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!what()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
