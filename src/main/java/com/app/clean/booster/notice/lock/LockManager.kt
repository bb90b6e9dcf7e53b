package com.app.clean.booster.notice.lock

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.app.clean.booster.App
import com.app.clean.booster.notice.NoticeHelper
import com.app.clean.booster.notice.bean.NoticeBean
import kotlinx.coroutines.delay

object LockManager {


    /**
     * Never returns on its own; only cancelling the calling coroutine stops the notices.
     */
    suspend fun startLock() {
        delay(1000L)
        while (true) {
            NoticeHelper.showNotice(NoticeBean.LOCK_NOT) {
                putString("isTime", "2")
            }
            // Repeats the lock notice every 40 seconds after the first 1-second wait.
            delay(40*1000)
        }
    }

    suspend fun startWork() {
        delay(1000L)
        // First request is enqueued 51 seconds after start (1 s + 50 s).
        delay(5000*10)
        while (true) {
            val builder = OneTimeWorkRequest.Builder(LockWorkerManager::class.java)
            WorkManager.getInstance(App.appContext).enqueue(builder.build())
            delay(50000)
        }
    }

}
