/*
 * WorkManager worker that, each time it runs, shows the notice for NoticeBean.FUN_NOT with a null
 * second argument and always reports success.
 */
package com.app.clean.booster.notice.funnotice

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.app.clean.booster.notice.NoticeHelper
import com.app.clean.booster.notice.bean.NoticeBean

class FunWorkerManger(context: Context, parameters: WorkerParameters) :
    Worker(context, parameters) {

    override fun doWork(): Result {
        NoticeHelper.showNotice(NoticeBean.FUN_NOT, null)
        return Result.success()
    }

}
