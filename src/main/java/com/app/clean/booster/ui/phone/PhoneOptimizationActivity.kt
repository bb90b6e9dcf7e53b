/*
 * Shows a looping animation for CPU cooling, phone boost or battery saving, waits a random time,
 * then shows an interstitial ad and opens the result screen. Callers enter through Launcher.start,
 * whose extras are read lazily by the three properties. The inherited hooks inflateBinding,
 * initView, setListeners and loadData build the screen and start the timed job. loadJob is the
 * shared state: loadData sets it, and back press, pause and destroy cancel it so the delayed
 * navigation cannot run after the user has left. The page code sent with each ad is chosen from
 * the optimization type.
 */
package com.app.clean.booster.ui.phone

import android.content.Context
import android.content.Intent
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import app.activity.AppState
import app.ui.click.NavigationClickListener

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.app.clean.booster.ad.AdPosition
import com.app.clean.booster.ad.AdShowHelper
import com.app.clean.booster.analytics.AnalyticsManager
import com.app.clean.booster.base.BaseActivity
import com.app.clean.booster.ui.complete.OptCompleteActivity
import com.app.clean.booster.ui.main.MainActivity

import databinding.PhoneOptimizationBinding

import kotlin.random.Random

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PhoneOptimizationActivity : BaseActivity<PhoneOptimizationBinding>() {

    /**
     * Null until loadData runs; cancelling it during the wait stops every step that follows the
     * delay.
     */
    private var loadJob: Job? = null

    /**
     * When the extra is absent, the value matches none of the type branches, so initView sets no
     * title or animation and the ad page code falls back to "2".
     */
    private val optimizationType by lazy {
        intent.getStringExtra(OPTIMIZATION_TYPE_KEY) ?: ""
    }

    /**
     * Read once on first use; defaults to "4" when the caller passed no value, and is only sent to
     * analytics.
     */
    private val pageFrom by lazy {
        intent.getStringExtra(PHONE_OPTIMIZATION_PAGE_FROM) ?: "4"
    }

    /**
     * Forwarded unchanged to OptCompleteActivity when the result screen opens.
     */
    private val isFromNotice by lazy {
        intent.getBooleanExtra("is_from_notice",false)
    }

    companion object Launcher {
        private const val OPTIMIZATION_TYPE_KEY = "optimizationTypeKey"
        private const val PHONE_OPTIMIZATION_PAGE_FROM = "phone_optimization_page_from"

        /**
         * The extra keys written here must match the ones read by the lazy properties above.
         */
        fun start(context: Context, optimizationType: String, pageFrom: String, isFromNotice: Boolean) {
            val intent = Intent(context, PhoneOptimizationActivity::class.java).apply {
                putExtra(OPTIMIZATION_TYPE_KEY, optimizationType)
                putExtra(PHONE_OPTIMIZATION_PAGE_FROM, pageFrom)
                putExtra("is_from_notice",isFromNotice)
            }
            context.startActivity(intent)
        }
    }

    override fun inflateBinding(): PhoneOptimizationBinding {
        val view = layoutInflater.inflate(com.free.deepbooster.R.layout.activity_phone_optimization, null, false)
        // id always holds the ID of the view looked up last, so when a lookup returns null the
        // exception names that missing view; a layout without the toolbar, for example, reports
        // the toolbar ID. The root is cast to ConstraintLayout, so the layout's root must be one.
        var id = com.free.deepbooster.R.id.optimizationLottie
        val optimizationLottie = ViewBindings.findChildViewById<LottieAnimationView>(view, com.free.deepbooster.R.id.optimizationLottie)
        if (optimizationLottie != null) {
            id = com.free.deepbooster.R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, com.free.deepbooster.R.id.toolbar)
            if (toolbar != null) {
                id = com.free.deepbooster.R.id.tvTip
                val tvTip = ViewBindings.findChildViewById<TextView>(view, com.free.deepbooster.R.id.tvTip)
                if (tvTip != null) {
                    id = com.free.deepbooster.R.id.tvTitle
                    val tvTitle = ViewBindings.findChildViewById<TextView>(view, com.free.deepbooster.R.id.tvTitle)
                    if (tvTitle != null) {
                        return PhoneOptimizationBinding(view as ConstraintLayout, optimizationLottie, toolbar, tvTip, tvTitle)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun initView() {
        // The status bar takes the window colour, and isAppearanceLightStatusBars = false keeps
        // its icons light.
        window.statusBarColor = ContextCompat.getColor(this@PhoneOptimizationActivity, com.free.deepbooster.R.color.window_color)
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = false
        pageFrom.let {
            AnalyticsManager.trackEvent("", AnalyticsManager.Channel.ALL) {
                putString("deep",it)
            }
        }
        // Each known type sets its own title, tip text and animation; any other type leaves the
        // texts and animation as the layout defines them.
        when (optimizationType) {
            "fun_cpu_cooler" -> {
                binding.tvTitle.text = "CPU Cooler"
                binding.tvTip.text = "Start cooling"
                binding.optimizationLottie.setAnimation(com.free.deepbooster.R.raw.cpu)
                AnalyticsManager.trackEvent("", AnalyticsManager.Channel.ALL) {
                    putString("deep",pageFrom)
                }
            }
            "fun_phone_boost" -> {
                binding.tvTitle.text = "Phone Boost"
                binding.tvTip.text = "Boosting"
                binding.optimizationLottie.setAnimation(com.free.deepbooster.R.raw.phone_boost)
                AnalyticsManager.trackEvent("", AnalyticsManager.Channel.ALL) {
                    putString("deep",pageFrom)
                }
            }
            "fun_battery_saver" -> {
                binding.tvTitle.text = "Battery Saver"
                binding.tvTip.text = "Optimizing"
                binding.optimizationLottie.setAnimation(com.free.deepbooster.R.raw.battery)
                AnalyticsManager.trackEvent("", AnalyticsManager.Channel.ALL) {
                    putString("deep",pageFrom)
                }
            }
        }
        // The animation loops without end; only onDestroy stops it.
        binding.optimizationLottie.repeatCount = LottieDrawable.INFINITE
        binding.optimizationLottie.playAnimation()
    }

    override fun setListeners() {
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this, 1))
    }

    override fun loadData() {
        // Keep the optimizing animation running for a random time between 2700 and 3800 ms
        val random = Random(System.currentTimeMillis())
        // nextLong excludes the upper bound, so outTime ranges from 2700 to 3799 ms; seeding with
        // the current time gives a different value on each launch.
        val outTime = random.nextLong(2700,3800)
        loadJob = lifecycleScope.launch {
            // coroutineScope suspends until its child launch ends, so the code below runs only
            // after outTime has passed.
            coroutineScope {
                launch {
                    delay(outTime)
                }
            }
            // If AppState.hasLaunched is false, the main screen opens instead of the ad and result
            // screen.
            if (!AppState.hasLaunched){
                MainActivity.start(this@PhoneOptimizationActivity,"")
                finish()
                return@launch
            }
            // Maps the type to the page code passed to the ad helper: cpu cooler gives "4", phone
            // boost "2", battery saver "3", anything else "2". This local shadows the pageFrom
            // property.
            val pageFrom = when (optimizationType) {
                "fun_cpu_cooler" -> {
                    AnalyticsManager.trackEvent("", AnalyticsManager.Channel.ALL, null)
                    "4"
                }

                "fun_phone_boost" -> {
                    AnalyticsManager.trackEvent("", AnalyticsManager.Channel.ALL, null)
                    "2"
                }

                "fun_battery_saver" -> {
                    AnalyticsManager.trackEvent("", AnalyticsManager.Channel.ALL, null)
                    "3"
                }
                else -> "2"
            }
            AdShowHelper.showInterstitialAd(AdPosition.result,this@PhoneOptimizationActivity,lifecycle,"","",pageFrom) {
                // The callback re-reads the flag at the time it runs, then opens either the main
                // screen or the result screen with isGuide false, and finishes this screen in both
                // cases.
                if (!AppState.hasLaunched){
                    MainActivity.start(this@PhoneOptimizationActivity,"")
                    finish()
                }else{
                    OptCompleteActivity.start(this@PhoneOptimizationActivity,optimizationType, isGuide = false, isFromNotice = isFromNotice)
                    finish()
                }
            }

        }
    }


    /**
     * Back is handled here without calling super. The timed job is cancelled first so it cannot
     * also navigate, then the back-home interstitial is shown using the same type-to-code mapping
     * as loadData.
     */
    override fun onBackPressed() {
        loadJob?.cancel()
        val pageFrom =  when (optimizationType) {
            "fun_cpu_cooler" -> {
                AnalyticsManager.trackEvent("", AnalyticsManager.Channel.ALL, null)
                "4"
            }

            "fun_phone_boost" -> {
                AnalyticsManager.trackEvent("", AnalyticsManager.Channel.ALL, null)
                "2"
            }

            "fun_battery_saver" -> {
                AnalyticsManager.trackEvent("", AnalyticsManager.Channel.ALL, null)
                "3"
            }
            else -> "2"
        }
        AdShowHelper.showInterstitialAd(AdPosition.backHome,this,lifecycle,"retu_ad_all","retu_ad_occur",pageFrom) {
            // After the ad step, a screen with hasLaunched false just closes; otherwise the main
            // screen is started before this one finishes.
            if (!AppState.hasLaunched){
                finish()
            }else{
                MainActivity.start(this@PhoneOptimizationActivity,"")
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loadJob?.cancel()
        // Stops the infinite loop started in initView.
        binding.optimizationLottie.cancelAnimation()
        binding.optimizationLottie.pauseAnimation()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen while the job is still active, for example during the random wait,
        // cancels it and closes the screen, so the screen is not left behind with no job to move
        // it on.
        if (loadJob?.isActive == true){
            loadJob?.cancel()
            finish()
        }
    }
}
