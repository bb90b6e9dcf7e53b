/*
 * Shows the results of a storage scan as one list and leads the user back out through an ad. The
 * activity inflates and checks its layout, sets up the RecyclerView and adapter, and wires the
 * toolbar, clean button and row listeners. It then builds the rows: a memory-cache row, four file
 * categories and a residual row, and writes the total size into two text views. The four
 * categories come from CleanStats.resultCache or from ScanResultProvider factories. initView must
 * run before setListeners, because setListeners reads mViewModel, which initView assigns.
 */
package com.app.clean.booster.ui.clean

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.app.clean.booster.ad.AdPosition
import com.app.clean.booster.ad.AdShowHelper
import com.app.clean.booster.analytics.AnalyticsManager
import com.app.clean.booster.base.BaseActivity
import databinding.ActivityScanCompleteBinding
import com.app.clean.booster.scan.bean.ScanCategory
import com.app.clean.booster.scan.bean.ScanItem
import com.app.clean.booster.scan.bean.ScanResultBean
import com.app.clean.booster.ui.main.MainActivity
import com.app.clean.booster.utils.formatKilobytes
import clean.ScanCompleteActionListener
import clean.ScanCompleteBackListener
import clean.ScanResultAdapter
import clean.ScanResultProvider
import clean.ScanResultSelectListener
import app.activity.AppState
import app.scan.task.CleanStats
import com.free.deepbooster.R
import java.util.ArrayList

/**
 * 扫描结果页面
 *
 */
class ScanCompleteActivity : BaseActivity<ActivityScanCompleteBinding>() {

    /**
     * Intent extra keys that callers use to pass sizes and the source page into this screen.
     */
    companion object {
        /** 内存缓存大小 */
        const val APP_MEMORY_CACHE_KEY = "app_memory_cache_key"
        /** 扫描文件总大小 */
        const val APP_SCAN_TOTAL_SIZE_KEY = "app_scan_total_size_key"
        /** 来源页标识 */
        const val PHONE_OPTIMIZATION_PAGE_FROM = "phone_optimization_page_from"
    }

    /**
     * Assigned in initView. Reading it earlier, as setListeners does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: ScanResultProvider
    val fileAdapter: ScanResultAdapter by lazy { ScanResultAdapter() }

    /**
     * Read once, on first access, from a double extra. CleanStats.getCleanedSize() is used when
     * the extra is absent, and the Elvis branch also covers a null intent.
     */
    private val memoryCache by lazy {
        intent?.getDoubleExtra(APP_MEMORY_CACHE_KEY, CleanStats.getCleanedSize()) ?: CleanStats.getCleanedSize()
    }
    /**
     * Uses the same fallback rule as memoryCache. This value feeds both size labels.
     */
    private val totalSize by lazy {
        intent?.getDoubleExtra(APP_SCAN_TOTAL_SIZE_KEY, CleanStats.getCleanedSize()) ?: CleanStats.getCleanedSize()
    }
    /**
     * Falls back to "4" when the extra is missing. Unlike the sizes above, it reads intent
     * directly without a null check.
     */
    val pageFrom by lazy { intent.getStringExtra(PHONE_OPTIMIZATION_PAGE_FROM) ?: "4" }

    /**
     * Checks each required child in a fixed order and records in id the view it is about to check,
     * so a failure reports the first missing view. For example, if rcyFile is absent, the
     * exception names rcyFile. bgFile, ivFile, tvClean and tvTip must exist but are not passed to
     * the binding.
     */
    override fun inflateBinding(): ActivityScanCompleteBinding {
        val view = layoutInflater.inflate(R.layout.activity_scan_complete, null, false)
        var id = R.id.bgFile
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bgFile) != null) {
            id = R.id.ivFile
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivFile) != null) {
                id = R.id.layoutClean
                val layoutClean = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.layoutClean)
                if (layoutClean != null) {
                    id = R.id.rcyFile
                    val rcyFile = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcyFile)
                    if (rcyFile != null) {
                        id = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                        if (toolbar != null) {
                            id = R.id.tvClean
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvClean) != null) {
                                id = R.id.tvFileSize
                                val tvFileSize = ViewBindings.findChildViewById<TextView>(view, R.id.tvFileSize)
                                if (tvFileSize != null) {
                                    id = R.id.tvFileTotalSize
                                    val tvFileTotalSize =
                                        ViewBindings.findChildViewById<TextView>(view, R.id.tvFileTotalSize)
                                    if (tvFileTotalSize != null) {
                                        id = R.id.tvTip
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTip) != null) {
                                            return ActivityScanCompleteBinding(
                                                view as ConstraintLayout,
                                                layoutClean,
                                                rcyFile,
                                                toolbar,
                                                tvFileSize,
                                                tvFileTotalSize
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the view whose lookup returned null, because every success moves id on to the
        // next view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        // The provider is scoped to this activity, so it survives configuration changes with it.
        mViewModel = ViewModelProvider(this)[ScanResultProvider::class.java]
        val color = ContextCompat.getColor(this, R.color.color_ff8791)
        window.statusBarColor = color
        val controller = androidx.core.view.WindowInsetsControllerCompat(window, window.decorView)
        // A false value gives light status-bar icons, which contrast with the colored bar set just
        // above.
        controller.isAppearanceLightStatusBars = false
        binding.rcyFile.apply {
            layoutManager = LinearLayoutManager(this@ScanCompleteActivity)
            adapter = fileAdapter
        }
        // The footer is added after the adapter is attached, so it follows the result rows.
        fileAdapter.addFooterView(
            layoutInflater.inflate(R.layout.footer_view, binding.rcyFile, false)
        )
    }

    override fun loadData() {
        binding.toolbar.setNavigationOnClickListener(ScanCompleteBackListener(this, 0))
        binding.layoutClean.setOnClickListener(ScanCompleteActionListener(this, 0))
        // The listener receives the adapter itself, so child clicks can act on that adapter's
        // rows.
        fileAdapter.setOnItemChildClickListener(ScanResultSelectListener(fileAdapter))
    }

    override fun setListeners() {
        // The memory size reaches the adapter only through defaultSize, set before the list so
        // rows bind with it.
        fileAdapter.defaultSize = memoryCache.formatKilobytes()
        val resultList = arrayListOf<ScanResultBean>()
        // The memory-cache row has type -101 and no scanItem, like the residual row. The per-file
        // rows below use -102 and each carries one item.
        resultList.add(
            ScanResultBean(
                R.drawable.ic_memory_cache,
                name = "Memory Cache",
                category = ScanCategory.CATEGORY_MEMORY_CACHE,
                ArrayList<ScanItem>(),
                isCheck = true,
                scanItem = null,
                type = -101
            )
        )
        // With no cached result, all four categories come from the provider factories. Otherwise
        // each category uses its cached group when present and falls back to the factory only when
        // the key is absent.
        val cache = CleanStats.resultCache
        if (cache == null) {
            resultList.add(mViewModel.createCacheResult())
            resultList.add(mViewModel.createLogResult())
            resultList.add(mViewModel.createApkResult())
            resultList.add(mViewModel.createTempResult())
        } else {
            // If the key exists but maps to null, ?.let skips the category entirely, with no
            // cached row and no factory row. For example, a cached group with 3 items adds the
            // group bean followed by 3 item beans, each with its own empty list.
            if (cache.containsKey(ScanCategory.CATEGORY_CACHE)) {
                cache[ScanCategory.CATEGORY_CACHE]?.let {
                    resultList.add(it)
                    it.list.forEach { item ->
                        resultList.add(
                            ScanResultBean(
                                R.drawable.ic_cache_files,
                                name = "Cache Files",
                                category = ScanCategory.CATEGORY_CACHE,
                                ArrayList<ScanItem>(),
                                isCheck = true,
                                scanItem = item,
                                type = -102,
                            )
                        )
                    }
                }
            } else {
                // Used only when the cache exists but has no cache-files entry.
                resultList.add(mViewModel.createCacheResult())
            }
            // Log files follow the same pattern: the group row first, then one -102 row per item.
            if (cache.containsKey(ScanCategory.CATEGORY_LOG)) {
                cache[ScanCategory.CATEGORY_LOG]?.let {
                    resultList.add(it)
                    it.list.forEach { item ->
                        resultList.add(
                            ScanResultBean(
                                R.drawable.ic_log_files,
                                name = "Log Files",
                                category = ScanCategory.CATEGORY_LOG,
                                ArrayList<ScanItem>(),
                                isCheck = true,
                                scanItem = item,
                                type = -102,
                            )
                        )
                    }
                }
            } else {
                resultList.add(mViewModel.createLogResult())
            }

            // APK files follow the same pattern. The rows keep the order cache, log, APK, temp in
            // both branches.
            if (cache.containsKey(ScanCategory.CATEGORY_APK)) {
                cache[ScanCategory.CATEGORY_APK]?.let {
                    resultList.add(it)
                    it.list.forEach { item ->
                        resultList.add(
                            ScanResultBean(
                                R.drawable.ic_apk_files,
                                name = "APK Files",
                                category = ScanCategory.CATEGORY_APK,
                                ArrayList<ScanItem>(),
                                isCheck = true,
                                scanItem = item,
                                type = -102,
                            )
                        )
                    }

                }
            } else {
                resultList.add(mViewModel.createApkResult())
            }
            // Temp files are the last category. Its factory fallback applies only when the key is
            // absent.
            if (cache.containsKey(ScanCategory.CATEGORY_TEMP)) {
                cache[ScanCategory.CATEGORY_TEMP]?.let {
                    resultList.add(it)
                    it.list.forEach { item ->
                        resultList.add(
                            ScanResultBean(
                                R.drawable.ic_temp_files,
                                name = "Temp Files",
                                category = ScanCategory.CATEGORY_TEMP,
                                ArrayList<ScanItem>(),
                                isCheck = true,
                                scanItem = item,
                                type = -102,
                            )
                        )
                    }
                }
            } else {
                resultList.add(mViewModel.createTempResult())
            }
        }

        // The residual row is always added last, whatever the cache holds.
        resultList.add(
            ScanResultBean(
                R.drawable.ic_residual_files,
                name = "Residual Files",
                category = ScanCategory.CATEGORY_RESIDUAL,
                ArrayList<ScanItem>(),
                isCheck = true,
                scanItem = null,
                type = -101
            )
        )
        // setList replaces any existing rows with the full list built above.
        fileAdapter.setList(resultList)
        // Both labels show totalSize, and tvFileSize wraps it in parentheses. For example, a
        // formatted value of "12 MB" becomes "(12 MB)".
        binding.tvFileTotalSize.text = totalSize.formatKilobytes()
        binding.tvFileSize.text = buildString {
            append('(')
            append(totalSize.formatKilobytes())
            append(')')
        }
    }
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Logs an analytics event before the interstitial is requested.
        AnalyticsManager.trackEvent("", AnalyticsManager.Channel.ALL, null)
        // super.onBackPressed is not called, so the activity closes only through this callback's
        // finish(). MainActivity is started first only when AppState.hasLaunched is true.
        AdShowHelper.showInterstitialAd(
            AdPosition.backHome,
            this, lifecycle, "retu_ad_all",
            "retu_ad_occur", "1", callback = {
                if (AppState.hasLaunched) {
                    MainActivity.start(this, "")
                }
                finish()
            }
        )
    }
}
