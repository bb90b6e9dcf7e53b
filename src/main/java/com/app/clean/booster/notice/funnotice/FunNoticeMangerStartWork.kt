package com.app.clean.booster.notice.funnotice

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.app.clean.booster.App
import com.app.clean.booster.helper.RemoteConfigHelper
import kotlinx.coroutines.delay

private suspend fun startWork() {
    while (true) {
        val interConfig = RemoteConfigHelper.instance.getNoticeConfig()

        // The config is reread each pass, so a changed interval applies from the next wait.
        delay(((interConfig.second as Int) * 60 * 1000L))

        WorkManager.getInstance(App.appContext)
            .enqueue(OneTimeWorkRequest.Builder(FunWorkerManger::class.java).build())
    }
}
