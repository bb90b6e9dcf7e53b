/*
 * Shows a splash screen that turns the launching intent's notification and push extras into
 * analytics events, fills a progress bar while an ad loads, then shows an open ad and opens the
 * next screen. handleIntent fills noticeSource, noticeType and fcmSource, and routeAfterSplash
 * later reads them to choose a destination. onStart starts one loading flow, either startLoading
 * or a direct open-ad path, and keeps it in loadingJob. When the bar managed by animateProgress
 * reaches 100, showOpenAd runs, and its callback calls routeAfterSplash. The lifecycle callbacks
 * pause, resume and cancel the shared animator and job.
 */
package com.app.clean.booster.ui.splash

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.activity.AppState
import app.scan.task.CleanStats
import com.app.clean.booster.ad.AdPosition
import com.app.clean.booster.ad.AdShowHelper
import com.app.clean.booster.ad.AppOpenAdManage
import com.app.clean.booster.analytics.AnalyticsManager
import com.app.clean.booster.base.BaseActivity
import com.app.clean.booster.notice.storage.StorageNotice
import com.app.clean.booster.ui.clean.CleanActivity
import com.app.clean.booster.ui.clean.ScanFileActivity
import com.app.clean.booster.ui.main.MainActivity
import com.app.clean.booster.ui.phone.PhoneOptimizationActivity
import com.free.deepbooster.R
import com.tencent.mmkv.MMKV
import databinding.ActivitySplashBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import logging.EventLogger
import java.util.Locale

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    /**
     * The one flow that leads to the ad and routing; onStart cancels the old job before it stores
     * a new one, and onDestroy cancels it.
     */
    private var loadingJob: Job? = null
    /**
     * The animator now driving pbSplash; animateProgress cancels the previous one first, so only
     * one animator writes to the bar at a time.
     */
    private var progressAnimator: ValueAnimator? = null
    /**
     * The three extras read by handleIntent; "" means the launch did not come from that source,
     * and routeAfterSplash tests them with isNullOrEmpty.
     */
    private var noticeSource: String? = ""
    private var noticeType: String? = ""
    private var fcmSource: String? = ""

    /**
     * Inflates the layout by hand and checks both required children. missingId holds the ID of the
     * lookup that failed, so the exception names the right view: it starts as the icon ID and
     * switches to pbSplash once the icon is found. The icon is checked but not kept in the
     * binding, and a root that is not a ConstraintLayout throws ClassCastException.
     */
    override fun inflateBinding(): ActivitySplashBinding {
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        var missingId = com.facebook.R.id.icon
        if (ViewBindings.findChildViewById<ImageView>(view, com.facebook.R.id.icon) != null) {
            missingId = R.id.pbSplash
            val pbSplash = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pbSplash)
            if (pbSplash != null) {
                return ActivitySplashBinding(view as ConstraintLayout, pbSplash)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Lays content out under a transparent status bar: the translucent flag is cleared, and
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to take effect.
     */
    override fun initView() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        handleIntent(intent)
    }

    /**
     * Reads the launch extras and sends click analytics; it runs from initView and again from
     * onNewIntent, so the fields always reflect the latest intent.
     */
    fun handleIntent(intent: Intent?) {
        // While the guide is unfinished, the guide-clean ad is preloaded, because routeAfterSplash
        // then sends the user to the guided scan.
        if (!MMKV.defaultMMKV().decodeBool("app_is_complete_guide_key", false)) {
            AdPosition.guideClean.load()
        }
        // 记录标签来源
        noticeSource = intent?.getStringExtra("app_notice_source_key") ?: ""
        // A null intent or a missing extra both leave the field as "".
        noticeType = intent?.getStringExtra("app_notice_type_key") ?: ""
        fcmSource = intent?.getStringExtra("notice_source_fcm_key") ?: ""
        intent?.getBooleanExtra("isHot", false)
        // The -1 default and the > 0 check mean only a positive ID cancels a notification; 0 or a
        // missing extra does nothing.
        val notifyId = intent?.getIntExtra("full_noticeId", -1) ?: -1
        if (notifyId > 0) {
            // 清理通知栏
            NotificationManagerCompat.from(this).cancel(notifyId)
        }
        // An organic launch, with no notice or fcm source: st_all, plus st_cd and an IP country
        // report when AppState.isVisible is false, or st_hot otherwise. It returns before the
        // click time is stored.
        if (noticeSource.isNullOrEmpty() && fcmSource.isNullOrEmpty()) {
            AnalyticsManager.trackEvent("st_all", AnalyticsManager.Channel.ALL)
            if (!AppState.isVisible) {
                AnalyticsManager.trackEvent("st_cd", AnalyticsManager.Channel.ALL)
                AnalyticsManager.reportIpCountry()
            } else AnalyticsManager.trackEvent("st_hot", AnalyticsManager.Channel.ALL)
            return
        }

        // 用户从fcm/标签进来的广播
        MMKV.defaultMMKV().encode("app_notice_click_time_key", System.currentTimeMillis())
        AnalyticsManager.mirrorEnabled = true
        EventLogger.setUserProperty("enty_way", true.toString())
        if (!noticeSource.isNullOrEmpty()) {
            // This extra is sent as "deep" for most source types; it is "" when absent.
            val needReportParam = intent?.getStringExtra("notice_need_report_param") ?: ""
            // 点击统计
            if (noticeSource != "notice_source_bar") {
                AnalyticsManager.trackEvent(
                    if (Build.VERSION.SDK_INT > 29) "cc_11_mge" else "cc_10_mge",
                    AnalyticsManager.Channel.ALL
                ) {
                    putString("deep", Build.VERSION.RELEASE)
                }
                //具体厂商
                val fbTagName = String.format(Locale.US, "cc_mge_%s", Build.MANUFACTURER)
                AnalyticsManager.trackEvent(
                    fbTagName,
                    AnalyticsManager.Channel.FB
                )
            }
            // Six sources send cc_all_mge with a fixed deep index from "1" to "6", plus their own
            // event. Bar, lock and unlock send only their own event, and an unknown source sends
            // nothing more.
            when (noticeSource) {
                "notice_source_fun" -> {
                    AnalyticsManager.trackEvent("cc_all_mge", AnalyticsManager.Channel.ALL) {
                        putString("deep", "1")
                    }
                    AnalyticsManager.trackEvent("cc_mge", AnalyticsManager.Channel.ALL) {
                        putString("deep", needReportParam)
                    }
                }

                "notice_source_apk" -> {
                    AnalyticsManager.trackEvent("cc_all_mge", AnalyticsManager.Channel.ALL) {
                        putString("deep", "2")
                    }
                    AnalyticsManager.trackEvent("cc_ins_mge", AnalyticsManager.Channel.ALL) {
                        putString("deep", needReportParam)
                    }
                }

                "notice_source_charge" -> {
                    AnalyticsManager.trackEvent("cc_all_mge", AnalyticsManager.Channel.ALL) {
                        putString("deep", "3")
                    }
                    AnalyticsManager.trackEvent("cc_cha_mge", AnalyticsManager.Channel.ALL)
                }

                "notice_source_image" -> {
                    AnalyticsManager.trackEvent("cc_all_mge", AnalyticsManager.Channel.ALL) {
                        putString("deep", "4")
                    }
                    AnalyticsManager.trackEvent("cc_pho_mge", AnalyticsManager.Channel.ALL) {
                        putString("deep", needReportParam)
                    }
                }

                "notice_source_battery" -> {
                    AnalyticsManager.trackEvent("cc_all_mge", AnalyticsManager.Channel.ALL) {
                        putString("deep", "5")
                    }
                    AnalyticsManager.trackEvent("cc_bat_mge", AnalyticsManager.Channel.ALL) {
                        putString("deep", needReportParam)
                    }
                }

                "notice_source_storage" -> {
                    // The storage source saves the last storage size to MMKV and clears
                    // StorageNotice.shownSteps before its events are tracked.
                    val storageSize = StorageNotice.lastStorageSize
                    MMKV.defaultMMKV().encode("app_storage_size_key", storageSize)
                    StorageNotice.shownSteps.clear()
                    AnalyticsManager.trackEvent("cc_all_mge", AnalyticsManager.Channel.ALL) {
                        putString("deep", "6")
                    }
                    AnalyticsManager.trackEvent("cc_save_mge", AnalyticsManager.Channel.ALL) {
                        putString("deep", needReportParam)
                    }
                }

                "notice_source_bar" -> {
                    AnalyticsManager.trackEvent("cc_long_mge", AnalyticsManager.Channel.ALL)
                }

                "notice_source_lock" -> {
                    AnalyticsManager.trackEvent("cc_lock_mge", AnalyticsManager.Channel.ALL) {
                        putString("deep", needReportParam)
                    }
                }

                "notice_source_unlock" -> {
                    AnalyticsManager.trackEvent("cc_unlock_mge", AnalyticsManager.Channel.ALL)
                }
            }
        }
    }

    /**
     * Runs three children under a 10 s cap: the bar goes 0→70 in 1 s, then after 1020 ms (just
     * after the first run ends) a slow run from 70 starts, while the loading ad is awaited.
     * animateProgress does not suspend, so coroutineScope ends when the ad await returns, and
     * never before the 1020 ms delay. If load() returns null, the await is skipped.
     */
    private fun startLoading() = lifecycleScope.launch {
        withTimeoutOrNull(10000L) {
            coroutineScope {
                launch {
                    animateProgress(0, 70, 1000)
                }
                launch {
                    delay(1020L)
                    animateProgress(70, 100, 85000L)
                }
                launch {
                    AdPosition.loading.load()?.await()
                }
            }
        }
        // Runs whether the ad loaded or the 10 s cap hit. It replaces the slow run and goes from
        // the current value to 100 in 500 ms; for example, a load finishing at 3 s moves the bar
        // from just above 70 to 100, which shows the ad.
        animateProgress(binding.pbSplash.progress, 100, 500L)
    }

    /**
     * Resetting the bar to from before starting gives each run a known start, even when the
     * previous animator stopped partway.
     */
    private fun animateProgress(from: Int, to: Int, millis: Long) {
        progressAnimator?.cancel()
        progressAnimator = null
        binding.pbSplash.progress = from
        progressAnimator = ValueAnimator.ofInt(from, to).setDuration(millis).apply {
            addUpdateListener {
                val progress = it.animatedValue as Int
                binding.pbSplash.progress = progress
                // 进度走满后展示广告并跳转
                if (progress == 100) {
                    val activityList = AppState.activityStack
                    AdShowHelper.showOpenAd(
                        this@SplashActivity,
                        lifecycle,
                        if (!activityList.isNullOrEmpty() && activityList.size > 1) "2" else "1"
                    ) {
                        routeAfterSplash()
                    }
                }
            }
        }
        progressAnimator?.start()
    }

    /**
     * Picks the next screen in priority order: fcmSource, then noticeType, then the unfinished
     * guide, then the default. It returns without finishing while AppState.hasLaunched is false.
     */
    fun routeAfterSplash() {
        if (!AppState.hasLaunched) return
        if (!fcmSource.isNullOrEmpty()) {
            val activityList = AppState.activityStack
            // With at most one activity on the stack, MainActivity is opened with the source as an
            // extra. With more, the target screen is opened straight on top of the existing stack.
            // Values not matched by the when fall through to the next stage.
            if (activityList.isNullOrEmpty() || activityList.size <= 1) {
                MainActivity.startWithExtras(this@SplashActivity, fcmSource, "1", "1")
                finish()
                return
            }

            when (fcmSource) {
                "fun_clean" -> {
                    val intent = Intent(this, CleanActivity::class.java)
                    intent.putExtra("app_is_guide_clean", false)
                    intent.putExtra("phone_optimization_page_from", "1")
                    intent.putExtra("is_from_notice", true)
                    startActivity(intent)
                    finish()
                    return
                }

                "fun_cpu_cooler",
                "fun_phone_boost", "fun_battery_saver" -> {
                    val optimizationType = fcmSource ?: ""
                    val intent = Intent(this, PhoneOptimizationActivity::class.java)
                    intent.putExtra("optimizationTypeKey", optimizationType)
                    intent.putExtra("phone_optimization_page_from", "1")
                    intent.putExtra("is_from_notice", true)
                    startActivity(intent)
                    finish()
                    return
                }

                else -> {}
            }
        }

        if (!noticeType.isNullOrEmpty()) {
            // The bar source reports page "6", other notices report "1", and the fcm path always
            // reports "1".
            val pageFrom = if (noticeSource == "notice_source_bar") "6" else "1"
            val activityList = AppState.activityStack
            if (activityList.isNullOrEmpty() || activityList.size <= 1) {
                MainActivity.startWithExtras(this@SplashActivity, noticeType, "1", pageFrom)
                finish()
                return
            }

            when (noticeType) {
                "fun_clean" -> {
                    val intent = Intent(this, CleanActivity::class.java)
                    intent.putExtra("app_is_guide_clean", false)
                    intent.putExtra("phone_optimization_page_from", pageFrom)
                    intent.putExtra("is_from_notice", true)
                    startActivity(intent)
                    finish()
                    return
                }

                "fun_cpu_cooler",
                "fun_phone_boost", "fun_battery_saver" -> {
                    val optimizationType = noticeType ?: ""
                    val intent = Intent(this, PhoneOptimizationActivity::class.java)
                    intent.putExtra("optimizationTypeKey", optimizationType)
                    intent.putExtra("phone_optimization_page_from", pageFrom)
                    intent.putExtra("is_from_notice", true)
                    startActivity(intent)
                    finish()
                    return
                }

                else -> {}
            }
        }

        // An unfinished guide leads to the guided ScanFileActivity, carrying the cleaned size and
        // page "5".
        if (!MMKV.defaultMMKV().decodeBool("app_is_complete_guide_key", false)) {
            val memCacheSize = CleanStats.getCleanedSize()
            val intent = Intent(this, ScanFileActivity::class.java)
            intent.putExtra("app_is_guide_clean", true)
            intent.putExtra("app_memory_cache_key", memCacheSize)
            intent.putExtra("phone_optimization_page_from", "5")
            startActivity(intent)
            finish()
            return
        }

        // MainActivity is started only when no other activity is under the splash, with "1" if the
        // app was visible and "2" if not. Otherwise finishing the splash shows the activity below.
        val activityList = AppState.activityStack
        if (activityList.isNullOrEmpty() || activityList.size <= 1) {
            if (AppState.isVisible) {
                MainActivity.startWithExtras(this@SplashActivity, "", "1", "")
            } else {
                MainActivity.startWithExtras(this@SplashActivity, "", "2", "")
            }
        }
        finish()
    }

    override fun setListeners() {}
    override fun loadData() {}

    /**
     * Only the routing fields are refreshed here; the loading flow is restarted by onStart.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Resumes a paused animator so progress continues from where onPause stopped it.
     */
    override fun onResume() {
        super.onResume()
        progressAnimator?.resume()
    }

    override fun onStart() {
        super.onStart()
        // A start after a stop begins again, so only one flow can reach the ad and routing.
        loadingJob?.cancel()
        // A cached loading ad goes through startLoading, where the await returns quickly.
        // Otherwise, a valid open-ad cache skips the bar: the code waits until resumed, waits 1 s,
        // then shows the ad. With neither cached, startLoading loads the ad.
        if (AdPosition.loading.hasCache()) {
            loadingJob = startLoading()
        } else {
            if (AppOpenAdManage.isCacheValid()) {
                // launchWhenResumed suspends the block while the activity is not resumed, so the
                // ad is only shown in the foreground.
                loadingJob = lifecycleScope.launchWhenResumed {
                    delay(1000L)
                    val activityList = AppState.activityStack
                    AdShowHelper.showOpenAd(
                        this@SplashActivity,
                        lifecycle,
                        if (!activityList.isNullOrEmpty() && activityList.size > 1) "2" else "1"
                    ) {
                        routeAfterSplash()
                    }
                }
            } else {
                loadingJob = startLoading()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing stops the bar from reaching 100, and from showing the ad, while the screen is
        // not in the foreground.
        progressAnimator?.pause()
    }

    /**
     * Cancelling both stops any later update from showing an ad or routing from a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingJob?.cancel()
        progressAnimator?.cancel()
        progressAnimator = null
    }

    /**
     * Back is ignored; super is not called, so the splash stays until routeAfterSplash finishes
     * it.
     */
    override fun onBackPressed() {
    }

    companion object
}
