package com.app.clean.booster.notice.image

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.app.clean.booster.App
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the image notice scopes. startIfIdle and resetAndStart launch jobs only in timeScope and
 * workScope.
 */
object ImageNotice {
    val noticeScope = CoroutineScope(Dispatchers.IO)
    val workScope = CoroutineScope(Dispatchers.IO)
    val timeScope = CoroutineScope(Dispatchers.IO)
    private var timeJob: Job? = null
    private var workJob: Job? = null

    // Launches each job only when it is not already running.
    fun startIfIdle() {
        if (timeJob?.isActive != true) {
            timeJob = timeScope.launch { startTime() }
        }

        if (workJob?.isActive != true) {
            workJob = workScope.launch { startWork() }
        }
    }

    /**
     * The stored image size is reset to -1 before either job is launched. Both jobs are then
     * launched with no check on their scopes.
     */
    fun resetAndStart() {
        MMKV.defaultMMKV().encode("app_image_size_key", -1)
        timeScope.launch { startTime() }
        workScope.launch { startWork() }
    }

    private suspend fun startTime() {
        // The first scan waits nine minutes. Each scan is launched separately so the loop timing
        // is not held up.
        delay(9 * 60 * 1000)

        while (true) {
            ImageNotice.noticeScope.launch {
                scanImages()
            }
            delay(9 * 60 * 1000)
        }

    }

    private suspend fun startWork() {
        while (true) {
            // The first request is enqueued at once, then one every 600,000 ms.
            WorkManager.getInstance(App.appContext)
                .enqueue(OneTimeWorkRequest.Builder(ImageWorker::class.java).build())
            delay(10 * 60 * 1000)//10分钟
        }
    }
}
