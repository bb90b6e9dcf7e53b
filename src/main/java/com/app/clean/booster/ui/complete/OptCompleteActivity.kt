/*
 * Shows the result screen after an optimization run, using the feature type, guide flag and notice
 * flag read lazily from intent extras that start() writes. setListeners records analytics and
 * stored flags, then builds a feature list from ResultViewModel, drops the current feature and
 * picks one random remaining entry as a recommendation card in either the notice layout or the app
 * layout. setListeners reads viewModel, which initView assigns, so initView must run first.
 * Leaving the screen goes through an interstitial ad whose callback navigates and finishes.
 * onResume loads and shows a native ad until that ad's callback marks it shown.
 */
package com.app.clean.booster.ui.complete

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.activity.AppState
import app.scan.task.CleanStats
import app.storage.RoundOutlineProvider
import app.ui.complete.ActionClickListener
import app.ui.complete.CallbackRouter
import app.ui.complete.CompleteFunAdapter
import app.ui.complete.FunOpenClickListener
import app.ui.complete.FunOpenClickListenerCopy
import app.ui.complete.ResultViewModel
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.app.clean.booster.App
import com.app.clean.booster.ad.AdPosition
import com.app.clean.booster.ad.AdShowHelper
import com.app.clean.booster.ad.max.MaxAdManage
import com.app.clean.booster.analytics.AnalyticsManager
import com.app.clean.booster.base.BaseActivity
import com.app.clean.booster.ui.main.MainActivity
import com.free.deepbooster.R
import databinding.ActivityOptCompleteBinding
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class OptCompleteActivity : BaseActivity<ActivityOptCompleteBinding>() {

    private lateinit var viewModel: ResultViewModel
    private val adapter by lazy { CompleteFunAdapter() }
    /**
     * Becomes true only in the native ad callback; from then on onResume skips loading another ad.
     */
    private var resultShown = false

    /**
     * A missing extra gives an empty string, which matches no type branch: no result event, no
     * back event, and tab index "2".
     */
    private val optimizationType: String by lazy {
        intent?.getStringExtra(EXTRA_TYPE) ?: ""
    }

    private val isGuide: Boolean by lazy {
        intent?.getBooleanExtra(EXTRA_IS_GUIDE, false) ?: false
    }

    private val isFromNotice: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_IS_FROM_NOTICE, false)
    }

    override fun inflateBinding(): ActivityOptCompleteBinding {
        val view = layoutInflater.inflate(R.layout.activity_opt_complete, null, false)
        // Holds the id being looked up, so a failed lookup can name the missing view in the
        // exception.
        var missingId = R.id.actionAppLottie
        // Look up every child view, stopping at the first one the layout lacks
        run bind@{
            val actionAppLottie = ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) ?: return@bind
            missingId = R.id.actionLottie
            val actionLottie = ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) ?: return@bind
            missingId = R.id.bgLottie
            val bgLottie = ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) ?: return@bind
            missingId = R.id.flFun
            val flFun = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@bind
            missingId = R.id.frAd
            val frAd = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@bind
            missingId = R.id.ivAppFun
            val ivAppFun = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = R.id.ivFunBig
            val ivFunBig = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = R.id.layoutApp
            val layoutApp = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
            missingId = R.id.layoutNotice
            val layoutNotice = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
            missingId = R.id.llTip
            val llTip = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
            missingId = R.id.pointLottie
            val pointLottie = ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) ?: return@bind
            missingId = R.id.rcyFun
            val rcyFun = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@bind
            missingId = R.id.tvAppFunAction
            val tvAppFunAction = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.tvAppFunDes
            val tvAppFunDes = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.tvAppFunName
            val tvAppFunName = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.tvCompleteTip
            // This view must exist in the layout even though the binding does not keep it.
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.tvFunAction
            val tvFunAction = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.tvFunActionName
            val tvFunActionName = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.tvFunTitle
            val tvFunTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            // Reached only when every lookup succeeded; the root view must be a ConstraintLayout
            // or the cast throws.
            return ActivityOptCompleteBinding(
                view as ConstraintLayout, actionAppLottie, actionLottie, bgLottie, flFun, frAd, ivAppFun,
                ivFunBig, layoutApp, layoutNotice, llTip, pointLottie, rcyFun, toolbar, tvAppFunAction,
                tvAppFunDes, tvAppFunName, tvFunAction, tvFunActionName, tvFunTitle
            )
        }
        // Reached only through return@bind, with missingId still set to the view that was not
        // found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.window_color))
        // Setting false keeps the status bar icons light, to contrast with the window colour set
        // above.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

        viewModel = ViewModelProvider(this)[ResultViewModel::class.java]

        binding.llTip.run {
            clipToOutline = true
            outlineProvider = RoundOutlineProvider(24)
        }

        // Converts 16 dp to pixels; for example, a density of 2.75 gives 44 px of gap under each
        // row.
        val spacing = (16 * App.appContext.resources.displayMetrics.density).toInt()
        binding.rcyFun.apply {
            layoutManager = LinearLayoutManager(this@OptCompleteActivity)
            addItemDecoration(SpacingDecoration(spacing))
            this.adapter = this@OptCompleteActivity.adapter
        }
    }

    override fun loadData() {
        binding.toolbar.setNavigationOnClickListener(ActionClickListener(this, 0))
        adapter.setOnItemClickListener(CallbackRouter(this))
    }

    override fun setListeners() {
        if (isGuide) {
            AnalyticsManager.trackEvent("ft_gu_e", AnalyticsManager.Channel.ALL, null)
        }

        when (optimizationType) {
            "fun_cpu_cooler" -> AnalyticsManager.trackEvent("rsu_sh4", AnalyticsManager.Channel.ALL, null)
            "fun_clean" -> {
                if (!isGuide) {
                    AnalyticsManager.trackEvent("rsu_sh1", AnalyticsManager.Channel.ALL, null)
                }
                // The clean timestamp is stored only for the clean type, together with resetting
                // the cached size to -1.0.
                MMKV.defaultMMKV().encode("app_last_clean_time_key", System.currentTimeMillis())
                CleanStats.cachedSize = -1.0
            }
            "fun_phone_boost" -> AnalyticsManager.trackEvent("rsu_sh2", AnalyticsManager.Channel.ALL, null)
            "fun_battery_saver" -> AnalyticsManager.trackEvent("rsu_sh3", AnalyticsManager.Channel.ALL, null)
        }

        // Written on every visit, whatever the type or guide flag.
        MMKV.defaultMMKV().encode("app_is_complete_guide_key", true)

        // The clean screen is listed under the scan feature's id
        val type = optimizationType.let { if (it == "fun_clean") "fun_scan" else it }

        // Build the feature list from the view model
        val list = viewModel.iconResIds.mapIndexed { i, icon ->
            CompleteFunBean(icon, viewModel.titles[i], viewModel.funIds[i], viewModel.actionNames[i], viewModel.details[i])
        }.toMutableList()

        // Remove item matching current type
        list.indexOfFirst { it.id == type }.takeIf { it != -1 }?.let { list.removeAt(it) }
        // Example: with four features and type "fun_cpu_cooler", three remain, one is picked at
        // random, and two stay in the list. An empty list gives null, and the card fields are left
        // unset.
        val randomRecommend = list.randomOrNull()
        if (randomRecommend != null) list.remove(randomRecommend)
        // The pair holds the same mutable list that setList may receive, not a copy made here.
        val recommendPair = Pair(list, randomRecommend)

        // The list is shown only when both stored values hold; with the defaults of true and -1,
        // the second check fails and the adapter stays empty.
        if (MMKV.defaultMMKV().decodeBool("app_user_plan_key", true) &&
            MMKV.defaultMMKV().decodeInt("user_cloak_key", -1) == 1
        ) {
            adapter.setList(list)
        }
        if (isFromNotice) {
            binding.layoutNotice.visibility = View.VISIBLE
            binding.layoutApp.visibility = View.GONE
            randomRecommend?.let {
                // Any id other than the three listed, including a type not shown here, falls back
                // to the battery picture.
                binding.ivFunBig.setImageResource(
                    when (it.id) {
                        "fun_scan" -> R.drawable.ic_result_fun_clean
                        "fun_cpu_cooler" -> R.drawable.ic_result_fun_cpu
                        "fun_phone_boost" -> R.drawable.ic_result_fun_boost
                        else -> R.drawable.ic_result_fun_battery
                    }
                )
                binding.tvFunTitle.text = it.detail
                binding.tvFunActionName.text = it.actionName
            }
            // The listener is attached even when no recommendation was picked.
            binding.tvFunAction.setOnClickListener(FunOpenClickListener(recommendPair, this))
            binding.tvFunAction.run {
                clipToOutline = true
                outlineProvider = RoundOutlineProvider(28)
            }
            binding.bgLottie.apply {
                setAnimation(R.raw.background)
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }
            binding.pointLottie.apply {
                setAnimation(R.raw.red)
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }
            binding.actionLottie.apply {
                setAnimation(R.raw.button)
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }
        } else {
            binding.layoutNotice.visibility = View.GONE
            binding.layoutApp.visibility = View.VISIBLE
            randomRecommend?.let {
                binding.ivAppFun.setImageResource(it.icon)
                binding.tvAppFunName.text = it.name
                binding.tvAppFunDes.text = it.detail
                binding.tvAppFunAction.text = it.actionName
            }
            binding.tvAppFunAction.setOnClickListener(FunOpenClickListenerCopy(recommendPair, this))
            binding.tvAppFunAction.run {
                clipToOutline = true
                outlineProvider = RoundOutlineProvider(28)
            }
            binding.actionAppLottie.apply {
                setAnimation(R.raw.figer)
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }
        }
    }

    override fun onBackPressed() {
        // Guide runs of the clean type log their own event; unknown types log nothing.
        val action = when (optimizationType) {
            "fun_cpu_cooler" -> "fc_rt4"
            "fun_clean" -> if (isGuide) "ft_gu_f" else "fc_rt1"
            "fun_phone_boost" -> "fc_rt2"
            "fun_battery_saver" -> "fc_rt3"
            else -> null
        }
        action?.let {
            AnalyticsManager.trackEvent(it, AnalyticsManager.Channel.ALL, null)
        }
        val position = AdPosition.backHome
        // Guide runs use separate counter keys for both the interstitial here and the native ad in
        // onResume.
        val adAll = if (isGuide) "gd_ad_all" else "retu_ad_all"
        val adShowCount = if (isGuide) "gd_ad_all_sw" else "retu_ad_occur"
        // "fun_clean" is "1" here as in the native ad in onResume.
        val tabIndex = when (optimizationType) {
            "fun_cpu_cooler" -> "4"
            "fun_clean" -> "1"
            "fun_battery_saver" -> "3"

            else -> "2"
        }
        // Navigation and finish happen only inside the ad callback; home is opened only when
        // AppState.hasLaunched is true, and the screen finishes either way.
        AdShowHelper.showInterstitialAd(position, this, lifecycle, adAll, adShowCount, tabIndex) {
            // Home is opened with "3" for guide runs and "4" otherwise.
            if (AppState.hasLaunched) {
                MainActivity.startWithExtras(this, "", if (isGuide) "3" else "4", "")
            }
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Once a native ad has been shown, later resumes do not reload it.
        if (resultShown) return
        lifecycleScope.launchWhenResumed {
            // Both loads run in parallel, and coroutineScope waits for both to finish before the
            // ad is shown.
            coroutineScope {
                launch { MaxAdManage.loadNMaxAd(AdPosition.resultN.name, this@OptCompleteActivity) }
                // A null result from load() skips the await.
                launch { AdPosition.resultN.load()?.await() }
            }
            val position = AdPosition.resultN
            val adAll = if (isGuide) "gd_ad_all" else "rsul_ad_all"
            val adShowCount = if (isGuide) "gd_ad_all_sw" else "rsul_ad_occur"
            // Same mapping as in onBackPressed, so both ads report the same tab for a given type.
            val tabIndex = when (optimizationType) {
                "fun_cpu_cooler" -> "4"
                "fun_clean" -> "1"
                "fun_battery_saver" -> "3"
                else -> "2"
            }
            // The ad is placed into frAd; resultShown is set only if the helper calls this
            // callback.
            AdShowHelper.showNativeAd(position, this@OptCompleteActivity, binding.frAd, adAll, adShowCount, tabIndex) {
                resultShown = true
            }
        }
    }

    companion object {
        private const val EXTRA_TYPE = "optimizationTypeKey"
        private const val EXTRA_IS_GUIDE = "app_is_guide_clean"
        private const val EXTRA_IS_FROM_NOTICE = "is_from_notice"

        /**
         * Each value is written under the key that the lazy properties above read back.
         */
        fun start(context: Context, optimizationType: String, isGuide: Boolean?, isFromNotice: Boolean) {
            Intent(context, OptCompleteActivity::class.java).apply {
                putExtra(EXTRA_TYPE, optimizationType)
                putExtra(EXTRA_IS_GUIDE, isGuide)
                putExtra(EXTRA_IS_FROM_NOTICE, isFromNotice)
                context.startActivity(this)
            }
        }
    }
}
