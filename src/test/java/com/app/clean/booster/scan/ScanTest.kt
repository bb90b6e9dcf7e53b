/*
 * Exercises the scanning layer directly. ScanMonitor runs a scan whose four categories land in
 * CleanStats.resultCache. CacheScanner reports app caches through a ScanCallback, and startClean
 * deletes the chosen items. Each test points deviceStorage at a fresh temporary root and writes
 * files of exact byte sizes, so the sizes in results compare exactly. scan() registers a listener,
 * resets ScanMonitor and clears the cache before starting, then polls until all four categories
 * are present. The last test checks CleanStats' shown size and the UtilsKt size formatters.
 */
package com.app.clean.booster.scan

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageStats
import android.os.Build
import android.os.Parcel
import app.cache.scan.CacheScanner
import app.scan.callback.ScanCallback
import app.scan.task.CleanStats
import clean.ScanViewModel
import com.app.clean.booster.App
import com.app.clean.booster.deviceStorage
import com.app.clean.booster.waitFor
import com.app.clean.booster.scan.bean.ScanCategory
import com.app.clean.booster.scan.bean.ScanItem
import com.app.clean.booster.utils.UtilsKt
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class ScanTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var volume: File

    /** A storage tree the scanners find as the device's only volume. */
    @Before
    fun storage() {
        volume = tmp.root
        deviceStorage(volume)
    }

    /**
     * Writes a zero-filled file of exactly the given size, creating parent folders first.
     */
    private fun file(path: String, bytes: Int) = File(volume, path).apply {
        parentFile!!.mkdirs()
        writeBytes(ByteArray(bytes))
    }

    /**
     * Registers the package with the shadow package manager, so cache folders under
     * Android/data/<pkg> belong to an installed app.
     */
    private fun install(pkg: String) = shadowOf(App.appContext.packageManager).installPackage(
        PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } })

    private fun scan(): Map<ScanCategory, List<ScanItem>> {
        val listener = ScanViewModel()
        ScanMonitor.listeners.add(WeakReference(listener))
        ScanMonitor.reset()
        CleanStats.resultCache.clear()
        // startScan returns true when a new scan begins.
        assertTrue(ScanMonitor.startScan())
        waitFor { CleanStats.resultCache.size == 4 }
        return CleanStats.resultCache.mapValues { it.value.list }
    }

    @Test
    fun scanReportsEachCategoryWithItsSize() {
        file("Download/a.log", 100)
        file("b.tmp", 200)
        // The two dex files, 50 + 70 = 120 bytes, come back as a single dalvik-cache item.
        file("data/dalvik-cache/x.dex", 50)
        file("data/dalvik-cache/arm/y.dex", 70)
        // Copies the built resource archive in as c.apk, so the APK scan has a real package to
        // read; its package name is this app's.
        File("target/resources.ap_").copyTo(File(volume, "Download/c.apk"))
        install("com.other.app")
        file("Android/data/com.other.app/cache/blob", 300)

        val results = scan()

        assertEquals(listOf("a.log" to 100L), results[ScanCategory.CATEGORY_LOG]!!.map { it.name to it.size })
        // the dalvik-cache folder counts once, with all it holds
        assertEquals(setOf("b.tmp" to 200L, "dalvik-cache" to 120L),
            results[ScanCategory.CATEGORY_TEMP]!!.map { it.name to it.size }.toSet())
        val apk = results[ScanCategory.CATEGORY_APK]!!.single()
        assertEquals(File(volume, "Download/c.apk").length(), apk.size)
        assertEquals("com.free.deepbooster", apk.pkgName)
        val cache = results[ScanCategory.CATEGORY_CACHE]!!.single()
        assertEquals("com.other.app" to 300L, cache.pkgName to cache.size)
        // an item passed through a parcel keeps its category
        val parcel = Parcel.obtain().apply { cache.writeToParcel(this, 0); setDataPosition(0) }
        assertEquals(ScanCategory.CATEGORY_CACHE, ScanItem.CREATOR.createFromParcel(parcel).category)

        // a finished scan leaves the way open for the next one
        waitFor { ScanMonitor.scanJob!!.isCompleted }
        assertTrue(ScanMonitor.startScan())
        ScanMonitor.reset()
    }

    /**
     * Keeps a copy of each completed result list with its total and ignores progress callbacks.
     */
    private class Recorder : ScanCallback {
        val completed = mutableListOf<Pair<List<ScanItem>, Long>>()
        override fun scanPath(path: String) {}
        override fun scanSize(category: ScanCategory, size: Long) {}
        override fun scanCompleted(category: ScanCategory, scanResult: ArrayList<ScanItem>, totalSize: Long) {
            completed += scanResult.toList() to totalSize
        }
    }

    @Test
    fun appCachesAreReportedOnceLargestFirst() {
        install("com.small"); install("com.big")
        file("Android/data/com.small/cache/a", 100)
        file("Android/data/com.big/cache/a", 300)
        // Files outside the cache folder, here 999 bytes, are left out, so the total is 300 + 100
        // = 400.
        file("Android/data/com.big/files/a", 999)
        val recorder = Recorder()

        // Results are read straight after setCallback, so this path reports before setCallback
        // returns.
        CacheScanner(App.appContext).setCallback(recorder)

        val (items, total) = recorder.completed.single()
        assertEquals(listOf("com.big" to 300L, "com.small" to 100L), items.map { it.pkgName to it.size })
        assertEquals(400L, total)
    }

    @Test
    fun onReleasesBefore26TheSizesThePackageManagerAnswersAreAwaited() {
        shadowOf(App.appContext.packageManager).addPackage(
            PackageInfo().apply { packageName = "com.other.app"; applicationInfo = ApplicationInfo().apply { packageName = "com.other.app"; flags = ApplicationInfo.FLAG_INSTALLED } },
            PackageStats("com.other.app").apply { cacheSize = 4096 })
        val recorder = Recorder()
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is forced to 25 only while the scan starts, and restored in finally so later
        // tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 25)
        try {
            CacheScanner(App.appContext).setCallback(recorder)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        // The package manager's size answers arrive on the main looper, so it is idled before
        // reading results.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val (items, total) = recorder.completed.single()
        assertEquals(listOf("com.system.cache" to 4096L), items.map { it.pkgName to it.size })
        assertEquals(4096L, total)
    }

    @Test
    fun packageSizeResultsMergeIntoOneSystemCacheItem() {
        val scanner = CacheScanner(App.appContext)
        val recorder = Recorder()
        scanner.callback = recorder
        for ((pkg, last) in listOf("com.a" to false, "com.b" to true)) {
            val data = Parcel.obtain()
            // Marshals one stats callback by hand: the interface token, 1 for a present
            // PackageStats, the stats, then 1 for success; the call uses transaction code 1.
            data.writeInterfaceToken("android.content.pm.IPackageStatsObserver")
            data.writeInt(1)
            PackageStats(pkg).apply { cacheSize = if (last) 700 else 500 }.writeToParcel(data, 0)
            data.writeInt(1)
            data.setDataPosition(0)
            // Only the observer made with last = true ends the run, so 500 + 700 = 1200 is
            // reported once as one item.
            scanner.SizeObserver(last).transact(1, data, Parcel.obtain(), 0)
        }

        val (items, total) = recorder.completed.single()
        assertEquals(listOf(Triple("com.system.cache", "System Cache", 1200L)), items.map { Triple(it.pkgName, it.name, it.size) })
        assertEquals(1200L, total)
    }

    @Test
    fun cleanDeletesOnlyTheTickedItems() {
        val log = file("a.log", 10)
        val tmpFile = file("b.tmp", 10)
        install("com.other.app")
        // The whole cache folder, not only its file, is expected to be removed.
        val cacheDir = file("Android/data/com.other.app/cache/blob", 30).parentFile!!
        val results = scan()
        val items = results.values.flatten()
        // Unticking b.tmp must keep it on disk while the ticked items go.
        items.single { it.name == "b.tmp" }.isChecked = false

        ScanMonitor.startClean(items)

        waitFor { !log.exists() && !cacheDir.exists() }
        assertTrue(tmpFile.exists())
    }

    @Test
    fun shownSizesAndFormats() {
        // -1.0 makes the next getCleanedSize work the figure out afresh.
        CleanStats.cachedSize = -1.0
        assertTrue(CleanStats.getCleanedSize() in 4.2 * 1024..6.1 * 1024)
        // within 30 minutes of a clean a smaller figure shows, once worked out
        MMKV.defaultMMKV().encode("app_last_clean_time_key", System.currentTimeMillis())
        CleanStats.cachedSize = -1.0
        val size = CleanStats.getCleanedSize()
        assertTrue(size in 55.0..240.0)
        // A second call returns the same figure without working it out again.
        assertEquals(size, CleanStats.getCleanedSize(), 0.0)

        assertEquals("512.00B", UtilsKt.formatByteSize(512))
        // 1536 / 1024 = 1.5, shown with two decimals as 1.50KB.
        assertEquals("1.50KB", UtilsKt.formatByteSize(1536))
        assertEquals("3.00MB", UtilsKt.formatByteSize(3L * 1024 * 1024))
        assertEquals("2.00GB", UtilsKt.formatByteSize(2L * 1024 * 1024 * 1024))
        assertEquals("55.50MB", UtilsKt.formatKilobytes(55.5))
        // The input is divided by 1024 for a GB figure: 4608.0 / 1024 = 4.50GB, while 55.5 stays
        // below 1024 and shows as MB.
        assertEquals("4.50GB", UtilsKt.formatKilobytes(4608.0))
        // 1572864 / 1048576 = 1.5.
        assertEquals(1.5, UtilsKt.bytesToMegabytes(1572864), 0.0)
        assertEquals("900150983cd24fb0d6963f7d28e17f72", UtilsKt.md5("abc"))
        assertFalse(UtilsKt.formatByteSize(0).isNotEmpty())
    }
}
