/*
 * Runs two endless IO-dispatcher loops that keep raising the LOCK_NOT notice: one posts it
 * directly every 40 s, the other enqueues a one-time LockWorkerManager request every 50 s, which
 * posts the same notice. Stored Jobs let startIfIdle skip loops already running.
 */
package com.app.clean.booster.notice.lock

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.app.clean.booster.App
import com.app.clean.booster.notice.NoticeHelper
import com.app.clean.booster.notice.bean.NoticeBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object LockManager {
    val lockScope = CoroutineScope(Dispatchers.IO)
    val workScope = CoroutineScope(Dispatchers.IO)
    private var lockJob: Job? = null
    private var workJob: Job? = null

    // Launches each job only when it is not already running.
    fun startIfIdle() {
        if (workJob?.isActive != true) {
            workJob = workScope.launch { startWork() }
        }

        if (lockJob?.isActive != true) {
            lockJob = lockScope.launch { startLock() }
        }
    }

    /**
     * Launches fresh loops without storing their Jobs, so they run beside any existing ones and
     * startIfIdle never sees them.
     */
    fun forceStart() {
        lockScope.launch { startLock() }
        workScope.launch { startWork() }
    }

    suspend fun startLock() {
        delay(1000L)
        while (true) {
            NoticeHelper.showNotice(NoticeBean.LOCK_NOT) {
                it.putString("isTime", "2")
            }
            delay(40*1000)
        }
    }

    suspend fun startWork() {
        delay(1000L)
        // First request comes 51 s after launch (1000 + 50000 ms).
        delay(5000*10)
        while (true) {
            val builder = OneTimeWorkRequest.Builder(LockWorkerManager::class.java)
            WorkManager.getInstance(App.appContext).enqueue(builder.build())
            delay(50000)
        }
    }

}
