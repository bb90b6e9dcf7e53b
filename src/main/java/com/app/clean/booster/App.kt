package com.app.clean.booster

import android.app.Application
import android.content.Context
import com.app.clean.booster.analytics.AnalyticsManager
import com.app.clean.booster.analytics.tba.TBAManager
import com.app.clean.booster.helper.RemoteConfigHelper
import com.app.clean.booster.manage.UserPlanManager
import com.tencent.mmkv.MMKV

class App : Application() {

    companion object {
        lateinit var appContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this
        MMKV.initialize(this)
        AnalyticsManager.init(this)
        TBAManager.init()
        RemoteConfigHelper.initRemote()
        UserPlanManager.setUserPlan(this)
    }
}
