package com.app.clean.booster.notice.funnotice

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.app.clean.booster.App
import com.app.clean.booster.helper.RemoteConfigHelper
import com.app.clean.booster.notice.NoticeHelper
import com.app.clean.booster.notice.bean.NoticeBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Owns the fun and work notice scopes as process-wide singletons.
 */
object FunNoticeManager {
    val funScope = CoroutineScope(Dispatchers.IO)
    val workScope = CoroutineScope(Dispatchers.IO)
    private var funJob: Job? = null
    private var workJob: Job? = null

    // Launches each job only when it is not already running.
    fun startIfIdle() {
        if (workJob?.isActive != true) {
            workJob = workScope.launch { startWork() }
        }

        if (funJob?.isActive != true) {
            funJob = funScope.launch { startFun() }
        }
    }

    /**
     * Unlike startIfIdle, this launches both jobs without checking their scopes. It starts fun
     * before work, the reverse of startIfIdle.
     */
    fun forceStart() {
        funScope.launch { startFun() }
        workScope.launch { startWork() }
    }

    private suspend fun startFun() {
        while (true) {
            val interConfig = RemoteConfigHelper.getNoticeConfig()
            // The config's second value is minutes; 30 gives 1,805,000 ms.
            delay((interConfig.second * 60 * 1000L) + 5000)//（5秒，校准时间）
            NoticeHelper.showNotice(NoticeBean.FUN_NOT, null)
        }
    }

    private suspend fun startWork() {
        while (true) {
            val interConfig = RemoteConfigHelper.getNoticeConfig()

            // The config is reread each pass, so a changed interval applies from the next wait.
            delay((interConfig.second * 60 * 1000L))

            WorkManager.getInstance(App.appContext)
                .enqueue(OneTimeWorkRequest.Builder(FunWorkerManger::class.java).build())
        }
    }
}
