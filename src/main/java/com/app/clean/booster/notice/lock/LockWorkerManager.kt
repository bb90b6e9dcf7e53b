/*
 * Worker enqueued by LockManager; each run posts the LOCK_NOT notice with isTime "2", like the
 * direct loop, and always reports success.
 */
package com.app.clean.booster.notice.lock

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.app.clean.booster.notice.NoticeHelper
import com.app.clean.booster.notice.bean.NoticeBean

class LockWorkerManager(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        NoticeHelper.showNotice(NoticeBean.LOCK_NOT) {
            it.putString("isTime", "2")
        }
        return Result.success()
    }
}
