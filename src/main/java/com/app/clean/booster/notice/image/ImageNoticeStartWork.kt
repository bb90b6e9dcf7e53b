package com.app.clean.booster.notice.image

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.app.clean.booster.App
import kotlinx.coroutines.delay

private suspend fun startWork() {
    while (true) {
        // The first request is enqueued at once, then one every 600,000 ms.
        WorkManager.getInstance(App.appContext)
            .enqueue(OneTimeWorkRequest.Builder(ImageWorker::class.java).build())
        delay(10 * 60 * 1000)//10分钟
    }
}
