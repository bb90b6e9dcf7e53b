package com.app.clean.booster.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.clean.booster.deviceStorage
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.tencent.mmkv.MMKV
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a device would, under Robolectric (see Walk): its launcher activity from the
 * manifest, then every screen the app itself opens, printing each screen's visible texts and drawing
 * it to target/screens/. Settings: -Dstart.state=key=value,... (stored before the start: true/false,
 * whole numbers or text), -Dstart.extras=key=value,... (extras of the launch intent) and
 * -Dstart.taps=id,... (what the user taps, in turn, on a screen that waits: a view id name, or "back").
 * The device's shared storage is target/storage.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp")
class StartApp {
    private val app = RuntimeEnvironment.getApplication()
    private val shots = File("target/screens").apply { deleteRecursively(); mkdirs() }

    private fun pairs(setting: String) = System.getProperty(setting).orEmpty().split(',')
        .filter { '=' in it }.map { it.substringBefore('=') to it.substringAfter('=') }

    @Test
    fun start() {
        deviceStorage(File("target/storage"))
        for ((key, value) in pairs("start.state")) {
            when {
                value == "true" || value == "false" -> MMKV.defaultMMKV().encode(key, value.toBoolean())
                value.toIntOrNull() != null -> MMKV.defaultMMKV().encode(key, value.toInt())
                else -> MMKV.defaultMMKV().encode(key, value)
            }
        }
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        pairs("start.extras").forEach { (key, value) -> launcher.putExtra(key, value) }
        val taps = System.getProperty("start.taps").orEmpty().split(',').filter { it.isNotBlank() }.toMutableList()
        // the user has just unlocked the device to open the app
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        var n = 0
        Walk(taps) { show(++n, it) }.from(launcher)
        val work = WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.values().toList())).get()
        println("-- work scheduled: " + work.flatMap { it.tags }.filter { '.' in it }.map { it.substringAfterLast('.') })
    }

    private fun show(n: Int, activity: Activity) {
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        println("== ${activity.javaClass.simpleName}: ${texts.joinToString(" | ")}")
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(shots, "%02d-%s.png".format(n, activity.javaClass.simpleName)).outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
