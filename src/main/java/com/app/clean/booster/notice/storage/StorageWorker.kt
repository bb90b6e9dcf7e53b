/*
 * Runs StorageNotice.checkStorage on the WorkManager background thread and reports success once it
 * returns, so WorkManager never schedules a retry.
 */
package com.app.clean.booster.notice.storage

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class StorageWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        StorageNotice.checkStorage()
        return Result.success()
    }
}
