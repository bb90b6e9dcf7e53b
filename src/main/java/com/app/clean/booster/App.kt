package com.app.clean.booster

import android.app.Application
import android.content.Context
import com.tencent.mmkv.MMKV

class App : Application() {

    companion object {
        lateinit var appContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this
        MMKV.initialize(this)
    }
}
