/*
 * Shows the scanned junk size at the end of the guide and lets the user either clean it or skip to
 * the home screen, with each path going through an interstitial ad first. inflateBinding builds
 * the view binding by hand, and loadData stores a completion flag in MMKV and fills in the size
 * text. The click listeners and onBackPressed open the next screen only when AppState.hasLaunched
 * is true.
 */
package com.app.clean.booster.ui.clean.guide

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBindings
import com.app.clean.booster.ad.AdPosition
import com.app.clean.booster.ad.AdShowHelper
import com.app.clean.booster.analytics.AnalyticsManager
import com.app.clean.booster.base.BaseActivity
import com.app.clean.booster.ui.clean.CleanActivity
import com.app.clean.booster.ui.main.MainActivity
import com.app.clean.booster.utils.formatKilobytes
import com.free.deepbooster.R
import com.tencent.mmkv.MMKV
import databinding.ActivityGuideScanCompBinding
import app.storage.RoundOutlineProvider
import app.scan.task.CleanStats
import app.activity.AppState

class GuideScanCompleteActivity : BaseActivity<ActivityGuideScanCompBinding>() {

    /**
     * Reads a Double extra and falls back to CleanStats.getCleanedSize() when the extra is absent
     * or the intent is null. Being lazy, it is first read in loadData.
     */
    private val fileSize by lazy { intent?.getDoubleExtra("app_memory_cache_key", CleanStats.getCleanedSize()) ?: CleanStats.getCleanedSize() }

    companion object {}

    override fun inflateBinding(): ActivityGuideScanCompBinding {
        val view = layoutInflater.inflate(R.layout.activity_guide_scan_comp, null, false)
        // Tracks the view currently being looked up so a missing one can be reported by name
        var id = R.id.icon
        // Checks the views in order, and `id` is moved forward before each lookup, so the first
        // missing view is the one named in the exception. icon and tvTip must exist even though
        // the binding does not hold them.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.icon) != null) {
            id = R.id.tvClean
            val tvClean = ViewBindings.findChildViewById<TextView>(view, R.id.tvClean)
            if (tvClean != null) {
                id = R.id.tvFileSize
                val tvFileSize = ViewBindings.findChildViewById<TextView>(view, R.id.tvFileSize)
                if (tvFileSize != null) {
                    id = R.id.tvSkip
                    val tvSkip = ViewBindings.findChildViewById<TextView>(view, R.id.tvSkip)
                    if (tvSkip != null) {
                        id = R.id.tvTip
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTip) != null) {
                            // The layout root must be a ConstraintLayout, or this cast throws.
                            return ActivityGuideScanCompBinding(view as ConstraintLayout, tvClean, tvFileSize, tvSkip)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setListeners() {
        binding.tvSkip.setOnClickListener {
            AnalyticsManager.trackEvent("", AnalyticsManager.Channel.ALL, null)
            val backHome = AdPosition.backHome
            AdShowHelper.showInterstitialAd(backHome, this, lifecycle, "", "", "") {
                // If the app has not launched, the activity stays open after the ad closes.
                if (AppState.hasLaunched) {
                    MainActivity.start(this, "")
                    finish()
                }
            }
        }
        binding.tvClean.setOnClickListener {
            AnalyticsManager.trackEvent("", AnalyticsManager.Channel.ALL) {
                // Only the clean tap adds this "deep" parameter to its event.
                putString("deep", "5")
            }
            AdShowHelper.showInterstitialAd(AdPosition.guideClean, this, lifecycle, "", "", "1") {
                if (AppState.hasLaunched) {
                    CleanActivity.start(this, true, false)
                    finish()
                }
            }
        }
    }

    override fun initView() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.window_color)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        binding.tvClean.apply {
            clipToOutline = true
            // Clips the clean button to a rounded outline with radius 22, as RoundOutlineProvider
            // applies it.
            outlineProvider = RoundOutlineProvider(22)
        }
        AnalyticsManager.trackEvent("", AnalyticsManager.Channel.ALL, null)
    }

    override fun loadData() {
        // Writes true on every loadData, before the size is shown.
        MMKV.defaultMMKV().encode("app_is_complete_guide_key", true)
        binding.tvFileSize.text = fileSize.formatKilobytes()
    }

    /**
     * super is not called, so the default finish does not run, and closing is left to the ad
     * callback.
     */
    override fun onBackPressed() {
        AnalyticsManager.trackEvent("", AnalyticsManager.Channel.ALL, null)
        val backHome = AdPosition.backHome
        AdShowHelper.showInterstitialAd(backHome, this, lifecycle, "", "", "1") {
            if (AppState.hasLaunched) {
                MainActivity.start(this, "")
            }
            // Unlike the skip button, back always finishes, even when MainActivity is not started.
            finish()
        }
    }
}
