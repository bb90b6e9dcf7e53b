/*
 * The home screen shows a two-column grid of feature tiles, a looping Lottie animation and the
 * junk size read from CleanStats, and it sends taps on to scans and optimizations. setListeners,
 * and onNewIntent for later intents, read the launch extras and forward notification types
 * straight to CleanActivity or PhoneOptimizationActivity. Storage access goes through
 * checkStoragePermission. The route it takes depends on a persisted MMKV flag, the view model's
 * checks and the API level. Every route that succeeds, the two result launchers included, ends in
 * startScanFile, which shows an interstitial ad before opening ScanFileActivity.
 * mViewModel.awaitingPermission is set before leaving for a settings screen or a permission
 * prompt, and it is cleared when the result comes back.
 */
package com.app.clean.booster.ui.main

import android.Manifest
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.activity.AppState
import app.databinding.MainBinding
import app.dialog.FunAdapter
import app.dialog.FunItemClickListener
import app.dialog.MainViewModel
import app.dialog.RetainDialogFragment
import app.dialog.StorageDialogFragment
import app.scan.task.CleanStats
import app.storage.RoundOutlineProvider
import app.ui.click.TrackSelectionClickListener
import com.airbnb.lottie.LottieAnimationView
import com.app.clean.booster.App
import com.app.clean.booster.ad.AdPosition
import com.app.clean.booster.ad.AdShowHelper
import com.app.clean.booster.ad.max.MaxAdManage
import com.app.clean.booster.analytics.AnalyticsManager
import com.app.clean.booster.base.BaseActivity
import com.app.clean.booster.ui.clean.CleanActivity
import com.app.clean.booster.ui.clean.ScanFileActivity
import com.app.clean.booster.ui.phone.PhoneOptimizationActivity
import com.app.clean.booster.utils.formatKilobytes
import com.free.deepbooster.R
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : BaseActivity<MainBinding>() {
    /**
     * Created lazily on first use; initView hands it the tile list and loadData attaches its click
     * listener.
     */
    private val funAdapter by lazy { FunAdapter() }
    /**
     * A single dialog instance is reused, and checkStoragePermission replaces its resultCallback
     * before each show.
     */
    private val storageDialog by lazy { StorageDialogFragment() }
    /**
     * Assigned in initView. Any member that reads it earlier (onResume, onBackPressed, the
     * launchers) would throw UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: MainViewModel
    /**
     * These three fields are overwritten by handleIntent from intent extras, which fall back to ""
     * or "1" only when the extra is null.
     */
    private var noticeType: String? = ""
    private var homeFromType: String? = "1"
    private var optimizationPageFrom: String? = "1"
    /**
     * Inflates activity_main with no parent, so the root's layout_ attributes are not turned into
     * LayoutParams. csl, toolbar and tvName must exist, but only six views are passed to
     * MainBinding.
     */
    override fun inflateBinding(): MainBinding {
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported
        var id = R.id.csl
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.csl) != null) {
            id = R.id.frAd
            val frAd = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frAd)
            if (frAd != null) {
                id = R.id.ivScan
                val ivScan = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.ivScan)
                if (ivScan != null) {
                    id = R.id.rcyFun
                    val rcyFun = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcyFun)
                    if (rcyFun != null) {
                        id = R.id.toolbar
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.toolbar) != null) {
                            id = R.id.tvClean
                            val tvClean = ViewBindings.findChildViewById<TextView>(view, R.id.tvClean)
                            if (tvClean != null) {
                                id = R.id.tvCleanNumber
                                val tvCleanNumber = ViewBindings.findChildViewById<TextView>(view, R.id.tvCleanNumber)
                                if (tvCleanNumber != null) {
                                    id = R.id.tvName
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvName) != null) {
                                        return MainBinding(
                                            view as ConstraintLayout,
                                            frAd,
                                            ivScan,
                                            rcyFun,
                                            tvClean,
                                            tvCleanNumber
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id that was tried, which is the one whose lookup failed. For
        // example, a layout without rcyFun reports R.id.rcyFun.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun loadData() {
        binding.tvClean.setOnClickListener(TrackSelectionClickListener(this, 1))
        funAdapter.setOnItemClickListener(FunItemClickListener(this))
    }

    override fun initView() {
        // window_color is used for the status bar, and isAppearanceLightStatusBars = false draws
        // its icons light for a dark background.
        this.window.statusBarColor = ContextCompat.getColor(this, R.color.window_color)
        WindowInsetsControllerCompat(this.window, this.window.decorView).apply {
            isAppearanceLightStatusBars = false
        }
        // ViewModelProvider scoped to the activity returns the same MainViewModel across
        // configuration changes.
        mViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        binding.tvClean.apply {
            // Clipping to the outline makes RoundOutlineProvider's shape cut the button's drawing
            // as well as its shadow.
            clipToOutline = true
            outlineProvider = RoundOutlineProvider(22)
        }
        // Converts 12 dp to pixels; at a density of 2.75 this is (12 × 2.75).toInt() = 33 px.
        val spacingPx = (12 * App.appContext.resources.displayMetrics.density).toInt()
        binding.rcyFun.apply {
            layoutManager = GridLayoutManager(this@MainActivity, 2)
            addItemDecoration(GridSpacingDecoration(spacingPx))
            adapter = funAdapter
        }
        binding.ivScan.apply {
            // The animation loops without end; onResume starts it and onPause pauses it.
            setAnimation(R.raw.home)
            repeatCount = ValueAnimator.INFINITE
        }
        // One MainFunBean is built per icon. funTitles, funIds and funBackgrounds are read at the
        // same index, so each must be at least as long as funIcons or the lookup throws
        // IndexOutOfBoundsException.
        val dataList = mViewModel.funIcons.mapIndexed { index, iconRes ->
            MainFunBean(
                iconRes,
                mViewModel.funTitles[index],
                mViewModel.funIds[index],
                mViewModel.funBackgrounds[index]
            )
        }
        funAdapter.setList(dataList)
    }

    /**
     * Runs for the launch intent and for each new intent. A null intent or a missing extra gives
     * the defaults, and an empty noticeType matches no branch, so nothing is started.
     */
    private fun handleIntent(intent: Intent?) {
        optimizationPageFrom = intent?.getStringExtra("phone_optimization_page_from") ?: "1"

        homeFromType = intent?.getStringExtra("home_from_type") ?: "1"
        noticeType = intent?.getStringExtra("app_notice_type_key") ?: ""
        when (noticeType) {
            "fun_clean" -> {
                // The local intent shadows the parameter. A "fun_clean" notice opens CleanActivity
                // with the guide flag off and marked as coming from a notice.
                val intent = Intent(this, CleanActivity::class.java)
                intent.putExtra("app_is_guide_clean", false)
                intent.putExtra("phone_optimization_page_from", optimizationPageFrom)
                intent.putExtra("is_from_notice", true)
                startActivity(intent)
            }

            "fun_cpu_cooler", "fun_phone_boost", "fun_battery_saver" -> {
                // All three optimization types share PhoneOptimizationActivity, and noticeType
                // itself is passed as the type key.
                val intent = Intent(this, PhoneOptimizationActivity::class.java)
                intent.putExtra("optimizationTypeKey", noticeType)
                intent.putExtra("phone_optimization_page_from", optimizationPageFrom)
                intent.putExtra("is_from_notice", true)
                startActivity(intent)
            }
        }
        // The elvis fallback keeps homeFromType non-null here. An empty value, for example from a
        // caller that passes "", sends no event.
        if (homeFromType?.isNotEmpty() == true) {
            AnalyticsManager.trackEvent(
                "",
                AnalyticsManager.Channel.ALL
            ) { putString("deep", homeFromType) }
        }
    }

    /**
     * Shows the funMain interstitial. The completion lambda opens PhoneOptimizationActivity with
     * the given position and source "4", but only while AppState.hasLaunched is true.
     */
    fun showPhoneOptimizationAd(optimizationPageFrom: String, position: String) {
        AdShowHelper.showInterstitialAd(
            AdPosition.funMain,
            this,
            lifecycle,
            "he_cl_all",
            "he_cl_show",
            optimizationPageFrom
        ) {
            if (AppState.hasLaunched){
                PhoneOptimizationActivity.start(
                    this,
                    position,
                    "4",
                    false
                )
            }
        }
    }

    fun checkStoragePermission() {
        AnalyticsManager.trackEvent(
            "",
            AnalyticsManager.Channel.ALL,
            null
        )
        // The flag is set to true before asking and reset to false on decline or denial. For
        // example, if the first tap declines the dialog, the flag goes back to false and the next
        // tap asks again. Once access is granted the flag stays true and later taps scan directly.
        if (MMKV.defaultMMKV().decodeBool("app_storage_click_key", false)) {
            startScanFile()
        } else {
            MMKV.defaultMMKV().encode("app_storage_click_key", true)
            // The explanation dialog reports the user's choice through resultCallback. True leads
            // to the all-files access settings screen; false only clears the flag.
            if (mViewModel.shouldShowStorageDialog()) {
                storageDialog.resultCallback = {
                    if (it) {
                        AnalyticsManager.trackEvent(
                            "",
                            AnalyticsManager.Channel.ALL,
                            null
                        )
                        mViewModel.awaitingPermission = true
                        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        // The "package:" URI opens this app's own entry on the all-files access
                        // screen.
                        intent.data = Uri.parse("package:" + App.appContext.getPackageName())
                        settingsLauncher.launch(intent)
                    } else {
                        AnalyticsManager.trackEvent(
                            "",
                            AnalyticsManager.Channel.ALL,
                            null
                        )
                        MMKV.defaultMMKV().encode("app_storage_click_key", false)
                    }
                }
                AnalyticsManager.trackEvent(
                    "",
                    AnalyticsManager.Channel.ALL,
                    null
                )
                storageDialog.show(supportFragmentManager, "showStorageDialog")
            } else if (mViewModel.needsStoragePermission) {
                // Both legacy storage permissions are checked, and the runtime request is made if
                // either one is missing. When both are already granted, the scan starts at once.
                val storagePermission = arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                if (ContextCompat.checkSelfPermission(
                        this,
                        storagePermission[0]
                    ) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(
                        this,
                        storagePermission[1]
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    mViewModel.awaitingPermission = true
                    permissionLauncher.launch(storagePermission)
                } else {
                    startScanFile()
                }
            } else {
                startScanFile()
            }
        }
    }

    /**
     * Shows the funMain interstitial and then opens ScanFileActivity with the junkSize stored by
     * onResume and source "4", only while AppState.hasLaunched is true.
     */
    fun startScanFile() {
        AdShowHelper.showInterstitialAd(
            AdPosition.funMain,
            this,
            lifecycle,
            "he_cl_all",
            "he_cl_show",
            "1"
        ) {
            if (AppState.hasLaunched) {
                ScanFileActivity.Launcher.startScan(this, mViewModel.junkSize,"4")
            }
        }
    }

    // After returning from the all-files access settings, scan once access was granted
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Environment.isExternalStorageManager exists only from API 30 (R), so older devices
        // always take the reset branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            launchQ()
        } else {
            mViewModel.awaitingPermission = false
            MMKV.defaultMMKV().encode("app_storage_click_key", false)
        }
    }

    // After the storage permission request, scan once every permission was granted
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (!result.containsValue(false)) {
            launchM()
        } else {
            mViewModel.awaitingPermission = false
            MMKV.defaultMMKV().encode("app_storage_click_key", false)
        }
    }

    // The scan once a permission is granted (also run by the Java callbacks MainLaunchM/QResultCallback)
    fun launchM() = lifecycleScope.launch {
        // Runs in lifecycleScope, so the one-second delay and the scan are cancelled if the
        // activity is destroyed first.
        delay(1000)
        mViewModel.awaitingPermission = false
        startScanFile()
    }

    /**
     * Both permission paths end in the same delayed scan.
     */
    fun launchQ() = launchM()

    /**
     * The launching intent's extras are processed here.
     */
    override fun setListeners() {
        handleIntent(intent)
    }

    /**
     * Holds the latest retain dialog; each press of Back that shows one replaces it.
     */
    private var retainDialog: RetainDialogFragment? = null

    /**
     * A non-empty retainKey from the view model shows a retain dialog instead of leaving.
     * Otherwise moveTaskToBack(true) keeps the activity alive in the background rather than
     * finishing it, and super.onBackPressed is not called.
     */
    override fun onBackPressed() {
        val retainKey = mViewModel.retainKey()
        if (!retainKey.isNullOrEmpty()) {
            retainDialog = RetainDialogFragment().apply {
                arguments = Bundle().also { it.putString("retain", retainKey) }
            }
            // Maps the key to the analytics "deep" value. For example, "fun_phone_boost" gives
            // "2", and any other non-empty key, such as "fun_scan", gives "1".
            val category = when (retainKey) {
                "fun_cpu_cooler" -> "4"
                "fun_phone_boost" -> "2"
                "fun_battery_saver" -> "3"
                else -> "1"
            }
            // The dialog returns the chosen feature. "fun_scan" opens the file scan, and any other
            // value is passed to PhoneOptimizationActivity as its type, both with source "3".
            retainDialog?.textCallback = { retain ->
                AnalyticsManager.trackEvent(
                    "retu_pp_click",
                    AnalyticsManager.Channel.ALL
                ) { putString("deep", category) }
                if (retain == "fun_scan") {
                    ScanFileActivity.Launcher.startScan(this, mViewModel.junkSize,"3")
                } else {
                    PhoneOptimizationActivity.start(
                        this,
                        retain,
                        "3",
                        false
                    )
                }
            }
            AnalyticsManager.trackEvent("", AnalyticsManager.Channel.ALL) {
                putString("deep", category)
            }
            // The view model is told the dialog was shown before it appears.
            mViewModel.retainShown = true
            retainDialog?.show(supportFragmentManager, "retainDialog")
        } else {
            moveTaskToBack(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The animation is stopped after super.onDestroy, and the binding is still used at that
        // point.
        binding.ivScan.pauseAnimation()
        binding.ivScan.cancelAnimation()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent's extras are handled the same way. getIntent() is not replaced here, so
        // later reads of intent still see the original extras.
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        binding.ivScan.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                // The MMKV flag limits this analytics event to the first resume on which all-files
                // access is held, and it persists across launches.
                if (!MMKV.defaultMMKV().decodeBool("app_is_report_storage_key", false)) {
                    AnalyticsManager.trackEvent(
                        "",
                        AnalyticsManager.Channel.ALL,
                        null
                    )
                    MMKV.defaultMMKV().encode("app_is_report_storage_key", true)
                }
            }
        }
        // Each resume preloads the result, backHome and funMain ads and the two MaxAdManage ads,
        // so they are ready before a scan or optimization is started.
        AdPosition.result.load()
        AdPosition.backHome.load()
        AdPosition.funMain.load()
        MaxAdManage.loadIMaxAd(this)
        MaxAdManage.loadNMaxAd(AdPosition.resultN.name, this)
        binding.ivScan.playAnimation()
        // The junk size is re-read on every resume and stored in the view model, so that
        // startScanFile and the retain dialog pass the latest value.
        mViewModel.junkSize = CleanStats.getCleanedSize()
        val sizeText = mViewModel.junkSize.formatKilobytes() + " junk found"
        binding.tvCleanNumber.setText(sizeText)
    }

    /**
     * Offsets grid items assuming two columns and one cell per item. The left column gets no side
     * offset and the right column gets spacing on its left, so the gap falls between the columns.
     * Every item gets spacing on top.
     */
    class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: android.graphics.Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // With two columns, the position modulo 2 gives the column; for example, position 3
            // gives column 1, so left = spacing.
            val column = parent.getChildLayoutPosition(view) % 2
            if (column % 2 == 0) {
                outRect.right = 0
                outRect.left = 0
            } else {
                outRect.left = spacing
                outRect.right = 0
            }
            outRect.top = spacing
        }
    }

    companion object {

        /**
         * Puts the three extras that handleIntent reads into an intent and starts MainActivity
         * from the given context.
         */
        fun startWithExtras(
            context: Context,
            noticeType: String?,
            homeFromType: String,
            pageFrom: String
        ) {
            val intent = Intent(context, MainActivity::class.java).apply {
                putExtra("app_notice_type_key", noticeType)
                putExtra("home_from_type", homeFromType)
                putExtra(
                    "phone_optimization_page_from",
                    pageFrom
                )
            }
            context.startActivity(intent)
        }

        fun start(context: Context, homeFromType: String) {
            // The empty noticeType starts no feature. The empty pageFrom stays "" in handleIntent,
            // because its "1" fallback applies only to null.
            startWithExtras(context, "", homeFromType, "")
        }
    }
}
