package com.app.clean.booster.notice.storage

import android.os.Environment
import android.os.StatFs
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.app.clean.booster.App
import com.app.clean.booster.notice.NoticeHelper
import com.tencent.mmkv.MMKV
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object StorageNotice {
    val timeScope = CoroutineScope(Dispatchers.IO)

    val workScope = CoroutineScope(Dispatchers.IO)
    private var timeJob: Job? = null
    private var workJob: Job? = null

    // 25 MB steps for which a notice has already been shown
    val shownSteps = LinkedHashSet<Int>()

    /**
     * Used bytes from the latest successful check. It stays -1 until a check gets past the size
     * guard.
     */
    var lastStorageSize = -1L

    fun checkStorage() {
        try {
            // -1 means no baseline has been stored yet.
            val lastSize = MMKV.defaultMMKV().decodeLong("app_storage_size_key", -1L)

            val path = Environment.getDataDirectory()
            val statFs = StatFs(path.path)

            val available = statFs.availableBytes
            val total = statFs.totalBytes

            // Skips the check rather than computing a negative used size.
            if (available > total) {
                return
            }

            val storageSize = total - available

            lastStorageSize = storageSize

            if (lastSize == -1L) {
                // First run: store the used size as the baseline
                MMKV.defaultMMKV().encode("app_storage_size_key", storageSize)
            } else {
                // The baseline is set only on the first run, so growth is always measured against
                // it. For example, 52428800 bytes is 50.00 MB, which gives step 2 and the texts
                // "50" and "50.0MB". If space was freed, step is 0 or less and no notice is shown.
                val diffBytes = storageSize - lastSize
                var diffMB = 0.0
                if (diffBytes != 0L) {
                    val diff = BigDecimal(diffBytes.toDouble() / 1048576.0)
                    // Rounding mode 4 is ROUND_HALF_UP. The result is rounded to two decimals.
                    diffMB = diff.setScale(2, 4).toDouble()
                }

                val step = Math.floor(diffMB / 25).toInt()

                // The set lives only in memory. A step is retried on later checks until
                // onStorageChanged returns true.
                if (step > 0 && !shownSteps.contains(step)) {
                    val notitleTitle = NoticeHelper.onStorageChanged(
                        (step * 25).toString(),
                        String.format(Locale.US, "%.1fMB", diffMB)
                    )

                    if (notitleTitle) {
                        shownSteps.add(step)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure in StatFs or MMKV skips this check.
            e.printStackTrace()
        }
    }

    // Launches each job only when it is not already running.
    fun startIfIdle() {
        if (workJob?.isActive != true) {
            workJob = workScope.launch { startWork() }
        }

        if (timeJob?.isActive != true) {
            timeJob = timeScope.launch { startTime() }
        }
    }

    /**
     * Writing -1 makes the next checkStorage store a fresh baseline instead of comparing.
     */
    fun resetAndStart() {
        MMKV.defaultMMKV().encode("app_storage_size_key", -1L)
        timeScope.launch { startTime() }
        workScope.launch { startWork() }
    }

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
