/*
 * Checks under Robolectric that the running application is App and is the one stored in
 * App.appContext, that an ad scale written through CacheStore reads back after MMKV is initialised
 * again, and that the main layout inflates with its tvCleanNumber view.
 */
package com.app.clean.booster

import android.view.LayoutInflater
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.activity.CacheStore
import com.free.deepbooster.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun appStartsFromManifestAndKeepsItsSettings() {
        // The cast fails the test unless the application built from the manifest is App.
        val app = RuntimeEnvironment.getApplication() as App
        assertSame(app, App.appContext)
        CacheStore.setAdScale(2)
        MMKV.initialize(app) // as after a restart: the value is read back from storage
        assertEquals(2, CacheStore.getAdScale())
        // A null parent is enough to resolve the layout's resources and ids; the view is never
        // attached or shown.
        val main = LayoutInflater.from(app).inflate(R.layout.activity_main, null)
        assertTrue(main.findViewById<TextView>(R.id.tvCleanNumber) != null)
    }
}
