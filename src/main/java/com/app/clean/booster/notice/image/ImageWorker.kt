/*
 * Worker that launches scanImages on ImageNotice.noticeScope and returns success at once, without
 * waiting for the scan to finish or fail.
 */
package com.app.clean.booster.notice.image

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.launch

class ImageWorker(context: Context, parameters: WorkerParameters) :
    Worker(context, parameters) {
    override fun doWork(): Result {
        ImageNotice.noticeScope.launch {
            scanImages()
        }
        return Result.success()
    }

}
