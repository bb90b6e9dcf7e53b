/*
 * Runs a timed scan screen. It starts the shared ScanMonitor scan, registers this screen's
 * ScanViewModel as a listener and animates a size counter. When a fixed wait and the scan job are
 * both done, it opens the main screen, the guide completion screen or the scan completion screen.
 * Pausing the screen while loading cancels it and finishes. Destroying it unregisters the listener
 * and cancels the shared scan.
 */
package com.app.clean.booster.ui.clean

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.app.clean.booster.ad.AdPosition
import com.app.clean.booster.ad.AdShowHelper
import com.app.clean.booster.analytics.AnalyticsManager
import com.app.clean.booster.base.BaseActivity
import com.app.clean.booster.scan.ScanMonitor
import com.app.clean.booster.ui.clean.guide.GuideScanCompleteActivity
import com.app.clean.booster.ui.main.MainActivity
import com.app.clean.booster.utils.bytesToMegabytes
import com.app.clean.booster.utils.formatKilobytes
import com.free.deepbooster.R
import com.tencent.mmkv.MMKV
import app.activity.AppState
import app.scan.task.CleanStats
import clean.ScanViewModel
import databinding.ActivityScanFileBinding
import java.lang.ref.WeakReference
import java.math.BigDecimal
import kotlin.random.Random
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScanFileActivity : BaseActivity<ActivityScanFileBinding>() {
    private var loadJob: Job? = null
    private lateinit var viewModel: ScanViewModel
    /**
     * False when the extra is absent. It selects the back icon, back-press blocking, ad log keys
     * and the completion screen.
     */
    private val isGuide by lazy {
        intent?.getBooleanExtra(Launcher.APP_IS_GUIDE_CLEAN, false) ?: false
    }
    /**
     * Falls back to CleanStats.getCleanedSize() when the extra is missing. It is added to the
     * scanned size in megabytes for both the counter and the result extras.
     */
    private val memoryCache  by lazy {
        intent?.getDoubleExtra(Launcher.APP_MEMORY_CACHE_KEY, CleanStats.getCleanedSize()) ?: CleanStats.getCleanedSize()
    }
    /**
     * Defaults to "4". It is sent with the non-guide analytics event and forwarded to
     * ScanCompleteActivity.
     */
    private val pageFrom  by lazy {
        intent.getStringExtra(Launcher.PHONE_OPTIMIZATION_PAGE_FROM) ?: "4"
    }
    override fun inflateBinding(): ActivityScanFileBinding {
        val view = layoutInflater.inflate(R.layout.activity_scan_file, null, false)
        // missingId always holds the view being checked, so the exception names the first view
        // that is absent. tvTip must exist even though the binding does not keep it.
        var missingId = R.id.scanLottie
        val scanLottie = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.scanLottie)
        if (scanLottie != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                missingId = R.id.tvFileSize
                val tvFileSize = ViewBindings.findChildViewById<TextView>(view, R.id.tvFileSize)
                if (tvFileSize != null) {
                    missingId = R.id.tvTip
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTip) != null) {
                        return ActivityScanFileBinding(view as ConstraintLayout, scanLottie, toolbar, tvFileSize)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.window_color)
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = false
        // viewModel is lateinit, and loadData and onDestroy read it, so it must be assigned before
        // either of them runs.
        viewModel = ViewModelProvider(this).get(ScanViewModel::class.java)
        if (!isGuide) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_back)
            AnalyticsManager.trackEvent(
                "",
                channel = AnalyticsManager.Channel.ALL
            ){
                putString("deep",pageFrom)
            }
        } else {
            AnalyticsManager.trackEvent(
                "",
                channel = AnalyticsManager.Channel.ALL
            )
        }
        binding.scanLottie.apply {
            setAnimation(R.raw.scan)
            this.repeatCount = android.animation.ValueAnimator.INFINITE
            playAnimation()
        }
        // Receives the formatted sizes that startScanAnimation posts about every delayMillis/100
        // ms.
        viewModel.titleLiveData.observe(this) {
            binding.tvFileSize.text = it
        }

    }

    override fun loadData() {
            MMKV.defaultMMKV().encode("app_is_complete_guide_key", true)
            // The range runs from 3000 up to 4000 ms, excluding 4000. For example, 3500 gives 101
            // counter steps of 35 ms each.
            val delayMillis = Random(System.currentTimeMillis()).nextLong(3000L, 4000L)
            // Shared state is reset before registering. The none check stops the same viewModel
            // from being added twice. If an earlier scan job is still active, its current results
            // are delivered at once.
            ScanMonitor.reset()
            if (ScanMonitor.listeners.none { it.get() == viewModel }) {
                ScanMonitor.listeners.add(WeakReference(viewModel))
                ScanMonitor.scanJob?.let {
                    if (it.isActive) {
                        viewModel.onResultsReady(ScanMonitor.scanResults)
                    }
                }
            }
            ScanMonitor.startScan()
        loadJob = lifecycleScope.launch {
            // coroutineScope returns only when both children finish. startScanAnimation launches
            // in viewModelScope and returns at once, so the wait is set by the delay of
            // delayMillis + 1000 ms.
            coroutineScope {
                launch {
                    // 扫描动画（时长动态）
                    viewModel.startScanAnimation(memoryCache,delayMillis)
                }
                launch {
                    delay(delayMillis + 1000)
                }
            }
            // Also waits for the scan itself. If there is no job, this is skipped.
            ScanMonitor.scanJob?.join()
           // If the app has not launched, the screen goes to MainActivity instead of a result
           // screen.
           if (!AppState.hasLaunched){
                MainActivity.start(this@ScanFileActivity, "")
                finish()
                return@launch
            }
            val scanTotalSize = viewModel.totalSize
            // Bytes are converted to megabytes with half-up rounding to two places. For example,
            // 1,572,864 bytes is 1.5, which becomes 1.50.
            val scanTotalSizeInMB = if (scanTotalSize == 0L) {
                0.00
            } else {
                BigDecimal(scanTotalSize / 1048576.0).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
            }
            if (isGuide) {
                // Guide mode sends only the combined total, under the memory cache key.
                startActivity(Intent(this@ScanFileActivity, GuideScanCompleteActivity::class.java).apply {
                    putExtra(APP_MEMORY_CACHE_KEY, memoryCache + scanTotalSizeInMB)
                })
                finish()
            } else {
                // Non-guide mode sends the original memoryCache and the combined total under
                // separate keys.
                startActivity(Intent(this@ScanFileActivity, ScanCompleteActivity::class.java).apply {
                    putExtra(APP_MEMORY_CACHE_KEY, memoryCache)
                    putExtra(APP_SCAN_TOTAL_SIZE_KEY, memoryCache + scanTotalSizeInMB)
                    putExtra(PHONE_OPTIMIZATION_PAGE_FROM, pageFrom)
                })
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // In guide mode, back is ignored until loadJob ends.
        if (isGuide && loadJob?.isActive == true) {
            return
        }
        AnalyticsManager.trackEvent(
            "",
            channel = AnalyticsManager.Channel.ALL
        )
        // The callback runs after the interstitial flow. It finishes alone when the app has not
        // launched, and otherwise opens MainActivity first.
        AdShowHelper.showInterstitialAd(
            position = AdPosition.backHome,
            activity = this,
            lifecycle = lifecycle,
            logKey = if (isGuide) "" else "retu_ad_all",
            impressionName = if (isGuide) "" else "retu_ad_occur",
            logPostfix = "1",
        ) {
            if (!AppState.hasLaunched) {
                finish()
            } else {
                MainActivity.start(this, "")
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The lifecycle job is cancelled, but the counter coroutine lives in viewModelScope and is
        // not tied to loadJob.
        loadJob?.cancel()
        binding.scanLottie.pauseAnimation()
        binding.scanLottie.clearAnimation()
        binding.scanLottie.cancelAnimation()
        // Only the weak reference whose target is this viewModel is removed.
        ScanMonitor.listeners.firstOrNull { it.get() == viewModel }?.let {
            ScanMonitor.listeners.remove(it)
        }
        ScanMonitor.reset()
        // scanJob is nulled so a later loadData does not see a finished or cancelled job.
        ScanMonitor.scanJob?.cancel()
        ScanMonitor.scanJob = null
    }

    override fun onPause() {
        super.onPause()
        // Leaving mid-load cancels the job before it can start the next activity, and closes the
        // screen.
        if (loadJob?.isActive == true) {
            loadJob?.cancel()
            finish()
        }
    }

    override fun setListeners() {
        // The toolbar back arrow follows the same rules as the system back button.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Repeats 101 times with i from 0 to 100, showing i/100 of the total. totalSize is re-read
     * each step, so the counter follows a growing scan. For example, a total of 200 at i = 25
     * formats 50.
     */
    private fun ScanViewModel.startScanAnimation(memoryCache: Double,delayMillis:Long) {
        viewModelScope.launch {
            repeat(100 + 1) { i ->
                val scanTotalSize = totalSize
                val scanTotalSizeInMB = scanTotalSize.bytesToMegabytes()
                val sizeInMB = memoryCache + scanTotalSizeInMB
                val formattedSize = (sizeInMB * i / 100).formatKilobytes()
                titleLiveData.value = formattedSize
                delay(delayMillis / 100)
            }
        }
    }

    /**
     * Intent extra keys that are shared with the completion screens.
     */
    companion object Launcher {
        const val PHONE_OPTIMIZATION_PAGE_FROM: String = "phone_optimization_page_from"

        const val APP_IS_GUIDE_CLEAN: String = "app_is_guide_clean"

        const val APP_MEMORY_CACHE_KEY: String = "app_memory_cache_key"

        const val APP_SCAN_TOTAL_SIZE_KEY: String = "app_scan_total_size_key"

        /**
         * Use this launcher so all three extras are set; otherwise the activity falls back to its
         * defaults.
         */
        fun start(context: Context, isGuide: Boolean, memoryCache: Double,pageFrom:String) {
            val intent = Intent(context, ScanFileActivity::class.java).apply {
                putExtra(APP_IS_GUIDE_CLEAN, isGuide)
                putExtra(APP_MEMORY_CACHE_KEY, memoryCache)
                putExtra(PHONE_OPTIMIZATION_PAGE_FROM, pageFrom)
            }
            context.startActivity(intent)
        }
        /**
         * Starts a non-guide scan.
         */
        fun startScan(context: Context,memoryCache: Double,pageFrom: String){
            start(context,false,memoryCache,pageFrom)
        }
    }

}
