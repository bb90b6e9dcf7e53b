/*
 * Shows a "cleaning in progress" screen with a looping animation while ScanMonitor cleans the
 * selected items. After a random wait of about three seconds, it shows an interstitial ad and then
 * opens the completion screen. If AppState reports the app has not launched, it opens MainActivity
 * instead. The pending wait lives in loadJob, which is shared by onBackPressed, onPause and
 * onDestroy: leaving the screen during the wait cancels it. A back press while waiting in the
 * guide flow is ignored.
 */
package com.app.clean.booster.ui.clean

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.app.clean.booster.ad.AdPosition
import com.app.clean.booster.ad.AdShowHelper
import com.app.clean.booster.analytics.AnalyticsManager
import com.app.clean.booster.base.BaseActivity
import com.app.clean.booster.scan.ScanMonitor
import com.app.clean.booster.ui.complete.OptCompleteActivity
import com.app.clean.booster.ui.main.MainActivity
import com.free.deepbooster.R
import com.tencent.mmkv.MMKV
import databinding.ActivityCleanBinding
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import clean.CleanBackListener
import app.activity.AppState

/**
 * 正在清理界面 (Activity)
 */
class CleanActivity : BaseActivity<ActivityCleanBinding>() {
    private var loadJob: Job? = null
    /**
     * Uses a safe call on intent, so a missing intent or extra both give false.
     */
    private val mIsGuideClean by lazy {
        intent?.getBooleanExtra("app_is_guide_clean", false) ?: false
    }

    /**
     * Falls back to "4" only when the extra is absent; the launcher always passes "5".
     */
    private val mPageFrom by lazy {
        intent.getStringExtra(
            "phone_optimization_page_from",
        ) ?: "4"
    }

    private val mIsFromNotice by lazy {
        intent.getBooleanExtra("is_from_notice", false)
    }

    override fun inflateBinding(): ActivityCleanBinding {
        // Inflated with no parent; the root is cast to ConstraintLayout when the binding is built.
        val view = layoutInflater.inflate(R.layout.activity_clean, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.cleanLottie
        val cleanLottie = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.cleanLottie)
        if (cleanLottie != null) {
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                id = R.id.tvTitle
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                    // tvTitle must exist, but it is only checked, not passed to the binding.
                    return ActivityCleanBinding(view as ConstraintLayout, cleanLottie, toolbar)
                }
            }
        }
        // id holds the last view looked up, so the message names the first one missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.window_color)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
        }
        // Guide-flow screens get no back icon and skip the page-source events.
        if (!isGuideClean()) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_back)
            // With the default "4" one event is tracked; any other value, such as "5" from start,
            // tracks two.
            when (val deep = mPageFrom) {
                "4" -> {
                    AnalyticsManager.trackEvent(
                        "",
                        AnalyticsManager.Channel.ALL,
                    ) {
                        putString("deep", mPageFrom)
                    }
                }
                else -> {
                    AnalyticsManager.trackEvent(
                        "",
                        AnalyticsManager.Channel.ALL,
                    ) {
                        putString("deep", mPageFrom)
                    }

                    AnalyticsManager.trackEvent(
                        "",
                        AnalyticsManager.Channel.ALL,
                    ) {
                        putString("deep", deep)
                    }
                }
            }
        }
        // The animation repeats forever until onDestroy stops it.
        binding.cleanLottie.apply {
            setAnimation(R.raw.clean)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }

    override fun setListeners() {
        // Cleaning is started here only when the screen was opened neither by the guide nor from a
        // notice.
        if (!isGuideClean() && !mIsFromNotice) {
            ScanMonitor.startClean(ScanMonitor.cleanItems)
        }
        // The guide-complete flag is written on every open, whichever path was taken.
        MMKV.defaultMMKV().encode("app_is_complete_guide_key", true)
        // nextLong(2700, 3800) gives a wait of 2700 to 3799 ms; for example, 3150 means about 3.1
        // s before the ad.
        val adDelay = Random(System.currentTimeMillis()).nextLong(2700, 3800)
        loadJob = lifecycleScope.launch {
            // coroutineScope suspends until its child delay finishes, so the code below runs only
            // after the full wait.
            coroutineScope {
                launch {
                    delay(adDelay)
                }
            }
            // When the app has not launched, the user goes to MainActivity and no result ad is
            // shown.
            if (!AppState.hasLaunched) {
                MainActivity.start(this@CleanActivity, "")
                finish()
                return@launch
            }
            val isFromGuide = isGuideClean()
            if (isFromGuide) {
                AnalyticsManager.trackEvent("", AnalyticsManager.Channel.ALL, null)
            }
            AnalyticsManager.trackEvent("", AnalyticsManager.Channel.ALL, null)
            AdShowHelper.showInterstitialAd(
                AdPosition.result,
                this@CleanActivity,
                this@CleanActivity.lifecycle,
                if (isFromGuide) "" else "",
                if (isFromGuide) "" else "",
                "1",
            ) {
                // The launch state is checked again after the ad closes, before choosing where to
                // go.
                if (!AppState.hasLaunched) {
                    MainActivity.start(this@CleanActivity, "")
                    finish()
                    return@showInterstitialAd
                }
                // Passes the "fun_clean" tag plus both entry flags on to the completion screen.
                OptCompleteActivity.start(this@CleanActivity, "fun_clean", isGuideClean(), mIsFromNotice)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        val isFromGuide = isGuideClean()
        // During the guide flow, back does nothing until the wait has ended.
        if (isFromGuide && (loadJob?.isActive == true)) return
        AnalyticsManager.trackEvent("", AnalyticsManager.Channel.ALL, null)
        AdShowHelper.showInterstitialAd(
            AdPosition.backHome,
            this,
            this.lifecycle,
            if (isFromGuide) "" else "retu_ad_all",
            if (isFromGuide) "" else "retu_ad_occur",
            "1",
        ) {
            // Unlike the forward path, back with no launch just closes the screen without opening
            // MainActivity.
            if (!AppState.hasLaunched) {
                finish()
                return@showInterstitialAd
            }
            MainActivity.start(this@CleanActivity, "")
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops the wait from navigating after the activity is gone.
        loadJob?.cancel()
        binding.cleanLottie.run {
            cancelAnimation()
            pauseAnimation()
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen mid-wait cancels the job and closes the screen, so neither the result
        // ad nor the completion screen appears.
        if (loadJob?.isActive == true) {
            loadJob?.cancel()
            finish()
        }
    }

    override fun loadData() {
        binding.toolbar.setNavigationOnClickListener(CleanBackListener(this, 0))
    }

    fun isGuideClean(): Boolean = mIsGuideClean

    /**
     * 全局入口对象
     */
    companion object Launcher {
        /**
         * Always sets the page source to "5", so screens opened this way take the two-event branch
         * in initView.
         */
        fun start(context: Context, isGuideClean: Boolean, isFromNotice: Boolean) {
            val intent = Intent(context, CleanActivity::class.java)
            intent.putExtra("app_is_guide_clean", isGuideClean)
            intent.putExtra("phone_optimization_page_from", "5")
            intent.putExtra("is_from_notice", isFromNotice)
            context.startActivity(intent)
        }
    }
}
