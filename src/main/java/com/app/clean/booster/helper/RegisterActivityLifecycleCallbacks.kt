/*
 * Tracks every activity's lifecycle to keep a shared stack of live activities and to spot when the
 * app enters or leaves the foreground. The created and destroyed callbacks maintain
 * AppState.activityStack and AppState.launchCount, and do one-time setup when no activity was
 * alive. The started and stopped callbacks use startedCount to find the first start and last stop.
 * On entering the foreground it preloads ad positions and may open SplashActivity as a hot start;
 * on leaving it, it closes leftover notice or ad screens.
 */
package com.app.clean.booster.helper

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.app.clean.booster.ad.AdPosition
import com.app.clean.booster.ad.AppOpenAdManage
import com.app.clean.booster.ad.max.MaxAdManage
import com.app.clean.booster.analytics.AnalyticsManager
import com.app.clean.booster.cloak.CloakManager
import com.app.clean.booster.notice.NoticeHelper
import com.app.clean.booster.notice.activity.NoticeActivity
import com.app.clean.booster.ui.main.MainActivity
import com.app.clean.booster.ui.splash.SplashActivity
import com.applovin.adview.AppLovinFullscreenActivity
import com.google.android.gms.ads.AdActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.EventLogger
import app.activity.AppState

class RegisterActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Count of started but not yet stopped activities; a change from 0 to 1 marks entry to the
     * foreground and from 1 to 0 marks exit.
     */
    private var startedCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val activityStack = AppState.activityStack
        // Each activity appears in the stack once, with the newest at the front.
        if (activityStack.contains(activity)) {
            // The activity is already in the stack, move to the top if it's not the current top activity
            if (activityStack.first != activity) {
                activityStack.remove(activity)
                activityStack.addFirst(activity)
            }
        } else {
            // The activity is not in the stack, add it to the top
            activityStack.addFirst(activity)
        }

        if (activity !is NoticeActivity) {
            AnalyticsManager.trackEvent("session_start", AnalyticsManager.Channel.TBA, null)
        }

        // launchCount counts created but not destroyed activities, so 0 means no activity was
        // alive, as on a cold start.
        if (AppState.launchCount == 0) {
            // isVisible is forced false only on the very first launch; isFirstLaunch is then
            // cleared for good.
            if (AppState.isFirstLaunch) {
                AppState.isVisible = false
            }
            AppState.isFirstLaunch = false
            // 如果不再在前台，则启动通知栏
            NoticeHelper.startNoticeBar()
            AnalyticsManager.mirrorEnabled = false
            EventLogger.setUserProperty("enty_way", false.toString())
        }
        AppState.launchCount++
    }

    override fun onActivityDestroyed(activity: Activity) {
        val activityStack = AppState.activityStack
        activityStack.remove(activity)
        // Paired with the increment in onActivityCreated, so launchCount returns to 0 once all
        // activities are destroyed.
        AppState.launchCount--
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        AppState.hasLaunched = true
        // Notice and splash screens neither mark the app visible nor trigger the hot-start splash
        // below.
        val normalView = activity is NoticeActivity || activity is SplashActivity
        if (!normalView) {
            AppState.isVisible = true
        }
        // Runs once per foreground entry, because the counter is only incremented after this
        // check.
        if (startedCount == 0) {
            //进入前台
            CloakManager.fetchCloak()

            AdPosition.result.load()
            AdPosition.backHome.load()
            AdPosition.funMain.load()
            MaxAdManage.loadIMaxAd(activity)
            AdPosition.resultN.apply {
                MaxAdManage.loadNMaxAd(name, activity)
                load()
            }
            AppOpenAdManage.loadAd()
            // 加载启动页广告
            if (!AppOpenAdManage.isCacheValid()) {
                AdPosition.loading.load()
            }
            if (!normalView) {
                // runBlocking holds the calling thread for the whole 80 ms delay before the check.
                runBlocking {
                    // 延迟 80 毫秒
                    delay(80)
                    val needForerunner =  if (activity is MainActivity) {
                        activity.mViewModel.awaitingPermission
                    } else {
                        false
                    }
                    // A MainActivity waiting on a permission gets no splash; otherwise
                    // SplashActivity opens with isHot set to true.
                    if (needForerunner){
                        // do nothing
                    } else {
                        val intent = Intent(activity, SplashActivity::class.java)
                        intent.putExtra("isHot", true)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        activity.startActivity(intent)
                    }
                }
            }
        }
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // Decremented before the check, so the last activity to stop sees 0.
        startedCount--
        if (startedCount == 0) {
            //进入后台
            if(activity is NoticeActivity && !activity.isFinishing && NoticeHelper.isKeyguardUnlocked() && NoticeHelper.isScreenOn()){
                activity.finish()
            }
            AppState.hasLaunched = false
            // Ad screens left on top at backgrounding are finished 200 ms later, without blocking
            // this callback.
            if (activity is AdActivity || activity is AppLovinFullscreenActivity) {
                GlobalScope.launch {
                    delay(200)
                    activity.finish()
                }
            }
        }
    }

}
