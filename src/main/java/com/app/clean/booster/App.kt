package com.app.clean.booster

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.work.Configuration
import com.app.clean.booster.analytics.AnalyticsManager
import com.app.clean.booster.analytics.tba.TBAManager
import com.app.clean.booster.helper.RegisterActivityLifecycleCallbacks
import com.app.clean.booster.helper.RemoteConfigHelper
import com.app.clean.booster.manage.UserPlanManager
import com.app.clean.booster.notice.AppBroadcastReceiver
import com.app.clean.booster.notice.NoticeHelper
import com.tencent.mmkv.MMKV

// WorkManager starts on first use with this app's configuration (no manifest initializer here).
class App : Application(), Configuration.Provider {

    companion object {
        lateinit var appContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this
        MMKV.initialize(this)
        registerActivityLifecycleCallbacks(RegisterActivityLifecycleCallbacks())
        AnalyticsManager.init(this)
        TBAManager.init()
        RemoteConfigHelper.initRemote()
        UserPlanManager.setUserPlan(this)
        // these broadcasts reach receivers registered at run time only
        register(AppBroadcastReceiver.getInstance(), IntentFilter().apply {
            addAction(Intent.ACTION_USER_PRESENT)
            addAction(Intent.ACTION_BATTERY_CHANGED)
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_SCREEN_OFF)
        })
        register(NoticeHelper.notificationReceiver, IntentFilter("deep.booster.cancel.notice"))
    }

    private fun register(receiver: BroadcastReceiver, filter: IntentFilter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
    }

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
