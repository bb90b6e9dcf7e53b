package com.app.clean.booster.notice.storage

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.app.clean.booster.App
import kotlinx.coroutines.delay

object Storage {

    suspend fun startTime() {
        while (true) {
            // The first check waits 9 minutes; none runs at start.
            delay(9 * 60 * 1000)
            StorageNotice.checkStorage()
        }
    }

    suspend fun startWork() {
        val builder = OneTimeWorkRequest.Builder(StorageWorker::class.java)
        WorkManager.getInstance(App.appContext).enqueue(builder.build())
        // Enqueues once, then only holds the caller for 10 minutes.
        delay(10 * 60 * 1000)
    }

}
