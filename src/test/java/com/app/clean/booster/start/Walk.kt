package com.app.clean.booster.start

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.Looper
import android.view.View
import com.applovin.adview.AppLovinFullscreenActivity
import com.google.android.gms.ads.AdActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The device's part in running the app under Robolectric: starts [intent]'s screen, lets the app run,
 * brings up every screen the app opens (the old one pauses, the new one comes up, the old one stops
 * unless the new one lets it show through), and when one finishes, pauses it, brings the screen below
 * back, then stops and destroys it, as a device does. It closes ad screens as their user would, and on
 * a screen that waits for its user taps the next of [taps]
 * (a view id name, or "back"). Each screen, once it has run, goes to [shown]. A service the app
 * starts is brought up too.
 */
class Walk(private val taps: MutableList<String> = mutableListOf(), private val shown: (Activity) -> Unit = {}) {
    private val app = RuntimeEnvironment.getApplication()
    val stack = ArrayDeque<ActivityController<out Activity>>()
    private val stopped = mutableSetOf<ActivityController<out Activity>>()
    val screens = mutableListOf<Activity>()

    fun from(intent: Intent): Walk {
        stack.addLast(build(intent))
        while (screens.size < 12 && stack.isNotEmpty()) {
            val screen = stack.last()
            val isAd = screen.get() is AdActivity || screen.get() is AppLovinFullscreenActivity
            val next = run(screen, if (isAd) 40 else 300)
            if (screen.get() !in screens) screens += screen.get().also(shown)
            when {
                next != null -> {
                    screen.pause()
                    val opened = build(next)
                    stack.addLast(opened)
                    if (!translucent(opened.get())) screen.stop().also { stopped += screen }
                    stack.filter { it.get().isFinishing }.forEach { it.destroy(); stack.remove(it) }
                }
                screen.get().isFinishing -> {
                    stack.removeLast()
                    screen.pause()
                    stack.lastOrNull()?.let { if (stopped.remove(it)) it.restart().resume() else it.resume() }
                    screen.stop().destroy()
                }
                isAd -> screen.get().finish()
                taps.isNotEmpty() && tap(screen.get(), taps.removeAt(0)) -> {}
                else -> break
            }
        }
        return this
    }

    fun names() = screens.map { it.javaClass.simpleName }

    @Suppress("UNCHECKED_CAST")
    private fun build(intent: Intent): ActivityController<out Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()

    private fun run(screen: ActivityController<out Activity>, steps: Int): Intent? {
        repeat(steps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
            shadowOf(app).nextStartedService?.let { service ->
                println("-- service ${service.component!!.shortClassName} started")
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildService(Class.forName(service.component!!.className) as Class<Service>, service).create().startCommand(0, 1)
            }
            shadowOf(app).nextStartedActivity?.let { return it }
            if (screen.get().isFinishing) return null
        }
        return null
    }

    @Suppress("DEPRECATION")
    private fun tap(activity: Activity, what: String): Boolean {
        println("-- tap $what")
        if (what == "back") return true.also { activity.onBackPressed() }
        val view = activity.findViewById<View>(activity.resources.getIdentifier(what, "id", activity.packageName))
        return view?.performClick() != null
    }

    private fun translucent(activity: Activity) =
        activity.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent)).run { getBoolean(0, false).also { recycle() } }
}
