package com.app.clean.booster.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.clean.booster.deviceStorage
import com.google.android.gms.ads.AdActivity
import com.applovin.adview.AppLovinFullscreenActivity
import com.tencent.mmkv.MMKV
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app as a device would, under Robolectric: its launcher activity from the manifest, then
 * every screen the app itself opens, printing each screen's visible texts and drawing it to
 * target/screens/. An ad screen is closed as its user would close it. Settings:
 * -Dstart.state=key=value,... (stored before the start: true/false, whole numbers or text) and
 * -Dstart.extras=key=value,... (extras of the launch intent).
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
        val stack = ArrayDeque<ActivityController<out Activity>>()
        stack.addLast(build(launcher))
        val shown = mutableSetOf<Activity>()
        val stopped = mutableSetOf<ActivityController<out Activity>>()
        while (shown.size < 12 && stack.isNotEmpty()) {
            val screen = stack.last()
            val isAd = screen.get() is AdActivity || screen.get() is AppLovinFullscreenActivity
            val next = run(screen, if (isAd) 40 else 300)
            if (shown.add(screen.get())) show(shown.size, screen.get())
            when {
                next != null -> {
                    // as on a device: the old screen pauses, the new one comes up, then the old one
                    // stops, unless the new one lets it show through
                    screen.pause()
                    val opened = build(next)
                    stack.addLast(opened)
                    if (!translucent(opened.get())) screen.stop().also { stopped += screen }
                    stack.filter { it.get().isFinishing }.forEach { it.destroy(); stack.remove(it) }
                }
                screen.get().isFinishing -> {
                    stack.removeLast()
                    screen.pause().stop().destroy()
                    stack.lastOrNull()?.let { if (stopped.remove(it)) it.restart().resume() else it.resume() }
                }
                isAd -> screen.get().finish() // its user closes the ad
                else -> break // the screen waits for its user
            }
        }
    }

    private fun translucent(activity: Activity) =
        activity.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent)).run { getBoolean(0, false).also { recycle() } }

    @Suppress("UNCHECKED_CAST")
    private fun build(intent: Intent): ActivityController<out Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()

    /** Lets the screen run (steps of 50 ms) until the app opens another, returned, or it finishes. */
    private fun run(screen: ActivityController<out Activity>, steps: Int): Intent? {
        repeat(steps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
            shadowOf(app).nextStartedActivity?.let { return it }
            if (screen.get().isFinishing) return null
        }
        return null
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
