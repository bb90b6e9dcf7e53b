/*
 * Runs a scan as one coroutine on the IO dispatcher: a cache scanner first, then a junk scanner,
 * each wrapped by openAppScan so that its callbacks resume a suspended coroutine. Per-category
 * results collect in scanResults and reported sizes add into a running total. Listeners receive
 * progress and the final map on the main thread through weak references. reset clears state before
 * each new scan, and startClean reuses the scanners made by the last startScan, so it does nothing
 * before one has run.
 */
package com.app.clean.booster.scan

import android.os.Handler
import android.os.Looper
import app.cache.scan.CacheScanner
import app.scan.callback.ScanCallback
import scanner.ScanListener
import app.scan.engine.JunkScanner
import app.scan.task.ScanTask
import com.app.clean.booster.App
import com.app.clean.booster.scan.bean.ScanCategory
import com.app.clean.booster.scan.bean.ScanItem
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object ScanMonitor : CoroutineScope {
    var scanJob: Job? = null
    private var scanners: ArrayList<ScanTask>? = null
    var cleanItems: List<ScanItem> = emptyList()

    /**
     * Running total across both scanners, set back to zero by reset.
     */
    private var scannedSize = AtomicLong(0)
    var scanResults = ConcurrentHashMap<ScanCategory, ArrayList<ScanItem>>()
    val listeners = CopyOnWriteArrayList<WeakReference<ScanListener>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The getter builds a new SupervisorJob on each access, so every launch gets its own parent
     * and cancelling scanJob leaves a running startClean coroutine alone.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.IO + exceptionHandler

    private val exceptionHandler: CoroutineExceptionHandler = ScanExceptionHandler()

    private class ScanExceptionHandler(
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        // Failures are only printed, and listeners are not told. A failed scan leaves scanJob
        // inactive, so the next startScan can proceed.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    /**
     * The lock covers only the post. The loop runs later on the main thread over a snapshot of the
     * list, and cleared references are skipped but stay in the list.
     */
    private fun notifyListeners(action: (ScanListener) -> Unit) {
        synchronized(listeners) {
            // Listeners are always notified on the main thread
            mainHandler.post {
                listeners.forEach {
                    val s = it.get()
                    if (s != null) {
                        action(s)
                    }
                }
            }
        }
    }

    /**
     * The cancel does not wait for the old scan to stop. Its late callbacks are dropped by the
     * continuation.isActive checks in openAppScan.
     */
    fun reset() {
        scanJob?.cancel()
        scanJob = null
        scanResults.clear()
        scannedSize.set(0)
    }

    fun startScan(): Boolean {
        // Passes when there is no job or its job has ended (finished or cancelled). It returns
        // false while a scan runs.
        if ((scanJob?.isActive == true).not()) {
            reset()
            scanJob = launch {
                scanners = arrayListOf(CacheScanner(App.appContext), JunkScanner(App.appContext))
                // The junk scan starts only after the cache scan resumes. On cancellation the
                // suspend throws, so the final notification is never sent. Both calls only ever
                // return true.
                val cacheScanResult = openAppScan(scanners!![0])
                val junkScanResult = openAppScan(scanners!![1])
                if (cacheScanResult && junkScanResult) {
                    // 所有扫描任务已经结束，输出结果
                    notifyListeners { it.onResultsReady(scanResults) }
                }
            }
            return true
        } else {
            return false
        }
    }

    private suspend fun openAppScan(scanner: ScanTask): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val completedTaskNum = AtomicInteger(0)
            // A cancelled scan stops its walk; what it still reports is not this scan's result.
            continuation.invokeOnCancellation {
                scanner.scanning.set(true)
                (scanner as? JunkScanner)?.walker?.cancelled?.set(true)
            }
            scanner.setCallback(object : ScanCallback {
                override fun scanPath(path: String) {
                    notifyListeners { it.onScanPath(path) }
                }

                override fun scanSize(category: ScanCategory, size: Long) {
                    // Drops sizes reported after this continuation resumed or was cancelled, so a
                    // finished or stale scanner cannot inflate the total.
                    if (!continuation.isActive) return
                    val scanned = scannedSize.addAndGet(size)
                    notifyListeners { it.setTotalSize(scanned) }
                }

                override fun scanCompleted(
                    category: ScanCategory,
                    scanResult: ArrayList<ScanItem>,
                    totalSize: Long
                ) {
                    if (!continuation.isActive) return
                    notifyListeners { it.onScanCategory(category) }
                    // A later list for the same category replaces the earlier one.
                    scanResults[category] = scanResult
                    when (scanner) {
                        is JunkScanner -> {
                            // A JunkScanner resumes after priority categories complete. For
                            // example, with priority 3 it resumes on the third scanCompleted.
                            // Calls after that stop at the isActive check, so resume is not called
                            // twice.
                            if (completedTaskNum.incrementAndGet() >= scanner.priority) {
                                continuation.resume(true)
                            }
                        }

                        else -> {
                            continuation.resume(true)
                        }
                    }
                }
            })
        }
    }

    fun startClean(cleanList: List<ScanItem>) {
        launch {
            // Each scanner deletes its own category's items, removing them from its list as it goes.
            val (cacheItems, junkItems) = cleanList.partition { it.category == ScanCategory.CATEGORY_CACHE }
            // Each scanner gets a mutable copy, so the removals leave cleanList unchanged.
            scanners?.get(0)?.scan(cacheItems.toMutableList(), null)
            scanners?.get(1)?.scan(junkItems.toMutableList(), null)
        }
    }
}
