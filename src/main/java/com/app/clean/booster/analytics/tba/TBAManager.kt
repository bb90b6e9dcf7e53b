/*
 * Reports analytics events, install referrer data, sessions and ad revenue to one HTTP endpoint,
 * and keeps failed reports in a Room table so they can be sent again later. Each public send
 * method launches on requestScope and passes a builder block to sendTBARequest. That method first
 * fills the shared device fields through createCommonParams, then posts the JSON, making up to two
 * attempts before saving it. init starts a one-time first_open burst and a loop that reads saved
 * failures every minute, splits them into groups and posts each group as a JSON array through
 * sendFailRequest, which deletes the rows on HTTP 200. Both paths create the RecordDatabase
 * singleton on first use, and sendLock is taken at the start of each resend pass.
 */
package com.app.clean.booster.analytics.tba

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import android.webkit.WebSettings
import androidx.room.Room
import com.android.installreferrer.api.ReferrerDetails
import com.app.clean.booster.App
import com.app.clean.booster.ad.AdCache
import com.app.clean.booster.analytics.AnalyticsManager
import com.app.clean.booster.analytics.AnalyticsUtils
import com.app.clean.booster.analytics.room.RecordDatabase
import com.app.clean.booster.analytics.room.ReportFailBean
import com.app.clean.booster.analytics.room.RoomUtils
import com.app.clean.booster.utils.md5
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import app.activity.CacheStore
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.resume
import kotlin.random.Random

object TBAManager {

    /**
     * SupervisorJob keeps a failing child from cancelling the other coroutines in the same scope,
     * so the first_open burst and the retry loop run independently.
     */
    private val firstOpenScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val retryScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }
    /**
     * The handler only prints exceptions that escape a launched request, so one failed report
     * leaves the scope and later requests unaffected.
     */
    private val requestScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + exceptionHandler)
    /**
     * Built on first use. Connect and write are capped at 30 seconds, and the read timeout keeps
     * the OkHttp default.
     */
    private val httpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * The lock is fair, but tryLock in getFailList does not wait in the queue.
     */
    private val sendLock = ReentrantLock(true)

    // The TBA endpoint; the setting deepbooster.tba.url points it elsewhere (a local stand-in).
    private val tbaUrl: String
        get() = System.getProperty("deepbooster.tba.url", "https://tba.example/margaret/essay/sawfly/verlag")!!

    /**
     * The first-open flag is written before any send starts, so the burst runs at most once per
     * install even if those requests fail.
     */
    fun init() {
        if (!MMKV.defaultMMKV().decodeBool("app_is_report_first_open_key", false)) {
            MMKV.defaultMMKV().encode("app_is_report_first_open_key", true)
            firstOpenScope.launch {
                delay(300)
                // The upper bound of nextInt is exclusive, so the burst sends first_open 5 to 9
                // times, 5 seconds apart, after a 300 ms start delay.
                var times = Random(System.currentTimeMillis()).nextInt(5, 10)
                while (times > 0) {
                    times--
                    sendEventRequest("first_open", null)
                    delay(5000)
                }
            }
        }

        // Runs one resend pass right away, then one every 60 seconds for as long as the process
        // lives.
        retryScope.launch {
            getFailList()
            while (true) {
                delay(60 * 1000)
                getFailList()
            }
        }
    }

    /**
     * The rows are read before any grouping, and every early return and the finally block go
     * through unlockLock. That releases the lock only when this thread holds it.
     */
    private suspend fun getFailList() {
        sendLock.tryLock()

        // The database is built here if no caller has built it yet. Main-thread queries are
        // allowed on the instance, but this read runs on the IO dispatcher.
        val dataList: MutableList<ReportFailBean> = App.appContext.run {
            if (RecordDatabase.instance == null) {
                RecordDatabase.instance = Room.databaseBuilder(applicationContext, RecordDatabase::class.java, "record_data.db")
                        .allowMainThreadQueries()
                        .build()
            }
            RecordDatabase.instance!!.reportDao.getAll()
        }

        if (dataList.isEmpty()) {
            unlockLock()
            return
        }

        // Failed reports are resent in groups of at most 30
        val sizePerGroup = 30
        val totalSize = dataList.size
        val result = mutableListOf<MutableList<ReportFailBean>>()
        var index = 0
        // Worked example for 65 rows: index 0 gives 30, index 30 gives 30, and at index 60
        // nextIndex is 90, which exceeds 65, so the last group holds 65 − 60 = 5. subList returns
        // views of dataList, not copies.
        while (index < totalSize) {
            val nextIndex = index + sizePerGroup
            val currentSize = if (nextIndex > totalSize) totalSize - index else sizePerGroup
            val subList = dataList.subList(index, index + currentSize)
            result.add(subList)
            index = nextIndex
        }
        if (result.isEmpty()) {
            unlockLock()
            return
        }
        try {
            // coroutineScope waits for every group's launch to finish before finally runs, so the
            // lock is held until all groups have been posted.
            coroutineScope {
                result.forEach {
                    launch {
                        sendFailRequest(it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            unlockLock()
        }
    }

    // Timeouts and errors without a message are reported as "1"
    private fun parseFailReason(e: Exception): String {
        // Any other exception's own message becomes the reason text sent with the or_c event.
        return when (e) {
            is SocketTimeoutException -> "1"
            else -> {
                if (e.message.isNullOrEmpty()) {
                    "1"
                } else {
                    e.message!!
                }
            }
        }
    }

    /**
     * Empty or null bodies are dropped from the payload. On success, though, the whole batchFail
     * list is deleted, including those rows.
     */
    private suspend fun sendFailRequest(batchFail: MutableList<ReportFailBean>) {
        val batchList = batchFail.mapNotNull { bean ->
            bean.body.takeIf { !it.isNullOrEmpty() }
        }

        if (batchList.isEmpty()) {
            return
        }

        // Each stored body is already a JSON object string, so joining them with commas inside
        // brackets yields a JSON array. The trailing comma is removed by deleteCharAt, which is
        // safe because batchList is non-empty here.
        val params = StringBuffer().apply {
            append("[")
            batchList.forEachIndexed { index, item ->
                append(item)
                append(",")
            }
            deleteCharAt(length - 1)
            append("]")
        }

        if (params.isEmpty() && params.toString() == "[]") {
            return
        }

        AnalyticsManager.trackEvent("or_a", AnalyticsManager.Channel.FB, null)
        var failReason = "1"
        // The call runs synchronously inside the block and resumes only after the response has
        // been handled, so this function returns when the group's outcome is known.
        suspendCancellableCoroutine<Unit> { continuation ->
            val response = try {
                val request = Request.Builder()
                    .url(tbaUrl)
                    .post(params.toString().toRequestBody(null))
                    .header("wring", Build.VERSION.SDK_INT.toString())
                    .header("douse", AnalyticsUtils.getAndroidId())
                    .header("typhoon", "3.1.1")
                    .build()
                httpClient.newCall(request).execute()
            } catch (e: Exception) {
                failReason = parseFailReason(e)
                e.printStackTrace()
                null
            }

            // Only status 200 counts as success. Any other status, or no response at all, keeps
            // the rows for the next 60-second pass.
            if (response != null && response.code == 200) {
                AnalyticsManager.trackEvent("or_b", AnalyticsManager.Channel.FB, null)
                App.appContext.run {
                    if (RecordDatabase.instance == null) {
                        RecordDatabase.instance = Room.databaseBuilder(applicationContext, RecordDatabase::class.java, "record_data.db")
                                .allowMainThreadQueries()
                                .build()
                    }
                }
                RecordDatabase.instance!!.reportDao.delete(batchFail)
            } else {
                AnalyticsManager.trackEvent("or_c", AnalyticsManager.Channel.FB) {
                    putString("deep", failReason)
                }
            }
            // The response is closed on both the success and failure paths to release the
            // connection.
            response?.close()
            continuation.resume(Unit)
        }
    }

    /**
     * Checking isHeldByCurrentThread avoids the IllegalMonitorStateException that unlock throws
     * when the calling thread does not own the lock.
     */
    fun unlockLock() {
        try {
            if (sendLock.isHeldByCurrentThread) {
                sendLock.unlock()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the "value" key is read as a double. Other keys are read with getString, which yields
     * null for non-string values, and every key is sent as "<key>>rove".
     */
    fun sendEventRequest(event: String, bundle: Bundle?) {
        requestScope.launch {
            sendTBARequest("TBAEvent") {
                addProperty("jackass", event)

                bundle?.keySet()?.forEach { key ->
                    if (key == "value") {
                        addProperty("$key>rove", bundle.getDouble(key))
                    } else {
                        addProperty("$key>rove", bundle.getString(key))
                    }
                }
            }
        }
    }

    fun sendInstallRequest(detail: ReferrerDetails) {
        requestScope.launch {
            sendTBARequest("Install") {
                addProperty("jackass", "pi")

                addProperty("begrudge", "Build/${Build.ID}")
                // The referrer is URL-encoded before being placed in the JSON.
                addProperty("chic", URLEncoder.encode(detail.installReferrer, "UTF-8"))

                addProperty("purvey", detail.installVersion)

                val context = App.appContext
                addProperty("spokane", WebSettings.getDefaultUserAgent(context))

                // The advertising ID lookup blocks, and here it runs on the IO dispatcher of
                // requestScope. Any failure counts as tracking not limited.
                val limitAdTracking = suspendCancellableCoroutine<Boolean> { continuation ->
                    val limitAdTrackingEnabled = try {
                        AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                    continuation.resume(limitAdTrackingEnabled)
                }

                // A limited-tracking device is sent as "vii", and any other device as "spica".
                addProperty("drone", if (limitAdTracking) "vii" else "spica")

                // Current time is sent in seconds to match the referrer timestamps, which are also
                // in seconds.
                addProperty("foray", System.currentTimeMillis() / 1000L)
                addProperty("swear", detail.referrerClickTimestampSeconds)
                addProperty("watchdog", detail.referrerClickTimestampSeconds)

                addProperty("didactic", detail.installBeginTimestampSeconds)

                // If the package lookup fails, 0 is sent for the install time and for the update
                // time.
                val firstInstallTime = try {
                    context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
                } catch (e: Exception) {
                    0L
                }

                addProperty("deputy", firstInstallTime)
                val lastUpdateTime = try {
                    context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime
                } catch (e: Exception) {
                    0L
                }
                addProperty("transfer", lastUpdateTime)
            }
        }
    }

    fun sendSessionRequest() {
        requestScope.launch {
            sendTBARequest("Session") {
                addProperty("jackass", "cubit")
            }
        }
    }

    /**
     * The common fields are added before the caller's block runs, so a block can overwrite a
     * common key by adding the same name.
     */
    private suspend fun sendTBARequest(tag: String, block: suspend JsonObject.() -> Unit) {
        val params = JsonObject()
        createCommonParams(params)
        params.block()

        // Trace of two failures: on the first, retryCount is 2, so it drops to 1 and a 2-second
        // delay follows. On the second, retryCount is 1, so or_c is tracked, the JSON is saved
        // through RoomUtils.addReportFail, the count drops to 0 and the loop ends. That means at
        // most two attempts and one saved copy.
        var retryCount = 2
        var isSuccess = false
        // failReason is set only when an exception is thrown. A non-200 response with no exception
        // is reported with an empty reason.
        var failReason = ""
        while (true) {
            AnalyticsManager.trackEvent("or_a", AnalyticsManager.Channel.FB, null)
            val response = try {
                val request = Request.Builder()
                    .url(tbaUrl)
                    .post(params.toString().toRequestBody(null))
                    .header("wring", Build.VERSION.SDK_INT.toString())
                    .header("douse", AnalyticsUtils.getAndroidId())
                    .header("typhoon", "3.1.1")
                    .build()
                httpClient.newCall(request).execute()
            } catch (e: Exception) {
                failReason = parseFailReason(e)
                e.printStackTrace()
                null
            }

            if (response != null && response.code == 200) {
                isSuccess = true
                // Setting retryCount to 0 also satisfies the second exit check, so either
                // condition stops the loop after a success.
                retryCount = 0
                AnalyticsManager.trackEvent("or_b", AnalyticsManager.Channel.FB, null)
            } else {
                if (retryCount == 1) {
                    AnalyticsManager.trackEvent("or_c", AnalyticsManager.Channel.FB) {
                        putString("deep", failReason)
                    }
                    RoomUtils.addReportFail(params.toString())
                }
                retryCount--
            }
            response?.close()
            if (isSuccess) {
                break
            }
            if (retryCount <= 0) {
                break
            }
            if (retryCount == 1) {
                delay(2000)
            }
        }
    }

    /**
     * Fills the fields shared by every report. Each call also adds a fresh random UUID under
     * "backwash", so no two reports carry the same value.
     */
    suspend fun createCommonParams(params: JsonObject) {
        val version = Build.VERSION.SDK_INT
        val ouch = System.currentTimeMillis()
        var spendMB = 0.0
        try {
            val dataDirectory = Environment.getDataDirectory()
            val statFs = StatFs(dataDirectory.path)
            // totalBytes of the data partition, converted to MiB, rounded to 2 places, then
            // truncated by toInt. For example, 64,000,000,000 bytes → 61035.15625 → 61035.16 →
            // 61035. A failure or zero size leaves 0.
            val totalSize = statFs.totalBytes
            if (totalSize != 0L) {
                spendMB = BigDecimal(totalSize.toDouble() / (1024 * 1024))
                    .setScale(2, RoundingMode.HALF_UP)
                    .toDouble()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        params.addProperty("ouch", ouch)
        params.addProperty("bobolink", spendMB.toInt())

        val tm = App.appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val starkey = tm.networkOperator
        params.addProperty("starkey", starkey)

        params.addProperty("wring", version)
        val vessel = Locale.getDefault().country
        params.addProperty("vessel", vessel)

        val alley = AnalyticsUtils.getGoogleAdId()
        params.addProperty("alley", alley)
        val jet = Build.CPU_ABI
        params.addProperty("jet", jet)
        val typhoon = App.appContext.packageName
        params.addProperty("typhoon", typhoon)

        // rawOffset excludes daylight saving and the integer division truncates. For example,
        // +5:30 is 19,800,000 ms / 3,600,000 = 5.
        val finery = TimeZone.getDefault().rawOffset / (1000 * 60 * 60)
        params.addProperty("finery", finery)
        val noisome = AnalyticsUtils.requireManufacturer()
        params.addProperty("noisome", noisome)
        val roentgen = AnalyticsUtils.requireModel()
        params.addProperty("roentgen", roentgen)
        val garfield = "android"
        params.addProperty("garfield", garfield)
        val gladden = "3.1.1"
        params.addProperty("glorify", gladden)

        val gideon = AnalyticsUtils.getLocale()
        params.addProperty("gideon", gideon)
        val cheeky = AnalyticsUtils.getDeviceIp()
        params.addProperty("cheeky", cheeky)
        val backwash = UUID.randomUUID().toString()
        params.addProperty("backwash", backwash)
        // "plover" carries the MD5 of the Android ID, while "douse" below carries the raw ID.
        val plover = AnalyticsUtils.getAndroidId().md5()
        params.addProperty("plover", plover)
        val connectivityManager = App.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        // Reports "wifi" only when the Wi-Fi network is connected; everything else, including no
        // connection, becomes "network".
        val chihuahua = if (wifiInfo != null && wifiInfo.isConnected) "wifi" else "network"
        params.addProperty("algeria", chihuahua)

        val chatham = AnalyticsUtils.requireRelease()
        params.addProperty("chatham", chatham)
        val douse = AnalyticsUtils.getAndroidId()
        params.addProperty("douse", douse)

        val panda = "gp"
        params.addProperty("panda", panda)
        val chirp = Build.BRAND
        params.addProperty("chirp", chirp)

        // The country falls back in order: the in-memory IP country, then the stored IP country,
        // then the locale country. The last one is saved under a different key, so it never fills
        // the IP-country key read here.
        var country = AnalyticsManager.ipCountry
        if (country.isEmpty()) {
            country = MMKV.defaultMMKV().decodeString("app_device_ip_country_key") ?: ""
            if (country.isEmpty()) {
                country = Locale.getDefault().country
                MMKV.defaultMMKV().encode("app_local_country_key", country)
            }
        }

        val ipCountryKey = "galatia\$ip_cy"
        params.addProperty(ipCountryKey, country)

        var temp: String?
        val dvBrand = "galatia\$dv_brand"
        params.addProperty(dvBrand, AnalyticsUtils.requireManufacturer())
        val rndKey = "galatia\$rn_d"
        temp = AnalyticsUtils.getInstallDays()
        params.addProperty(rndKey, temp)

        val localCountry = CacheStore.getLocalCountry()
        val birthCountryKey = "galatia\$birth_cy"
        params.addProperty(birthCountryKey, localCountry)

        val mirrorEnabled = AnalyticsManager.mirrorEnabled.toString()
        params.addProperty("galatia\$enty_way", mirrorEnabled)

        val androidVersionKey = "galatia\$androidVersion"
        val androidVersion = AnalyticsUtils.requireRelease()
        params.addProperty(androidVersionKey, androidVersion)

        val deviceKey = "galatia\$device"
        val device = AnalyticsUtils.requireManufacturer()
        params.addProperty(deviceKey, device)

        val tpCheckKey = "galatia\$tp_check"
        val tpCheckValue = AnalyticsUtils.getTpCheck()
        params.addProperty(tpCheckKey, tpCheckValue)

        val limitTestKey = "galatia\$limit_test"
        // "1" means the notice plan is enabled and "2" means it is not.
        temp = if (CacheStore.isNoticePlanEnabled()) {
            "1"
        } else {
            "2"
        }

        params.addProperty(limitTestKey, temp)

        val adverTestKey = "galatia\$adver_3test"
        // Ad scale 2 maps to "b", 3 maps to "c", and any other value, including unset, maps to
        // "a".
        temp = when (CacheStore.getAdScale()) {
            2 -> "b"
            3 -> "c"
            else -> "a"
        }
        params.addProperty(adverTestKey, temp)
    }

    fun sendAdRequest(
        adValue: AdValue,
        realId: String,
        type: String,
        ad: AdCache,
        name: String,
        adsTestStatus: String
    ) {
        requestScope.launch {
            sendTBARequest("TBAAd") {
                // The ad fields go into a nested object that is added under "humane" on the
                // report, which already holds the common fields.
                val params = JsonObject()

                // Revenue is sent in micros, as AdValue reports it, and labelled USD.
                val dacca = adValue.valueMicros
                params.addProperty("dacca", dacca)
                val route = "USD"
                params.addProperty("route", route)
                params.addProperty("zeiss", type)
                params.addProperty("etruscan", ad.source)
                params.addProperty("steven", ad.id)

                params.addProperty("roster", name)
                params.addProperty("whale", realId)
                params.addProperty("columbus", "")
                params.addProperty("verne", adsTestStatus)
                // The numbers follow the AdValue.PrecisionType constants. 0 and any unknown value
                // become "UNKNOWN".
                val precisionValue = when (adValue.precisionType) {
                    1 -> "ESTIMATED"
                    2 -> "PUBLISHER_PROVIDED"
                    3 -> "PRECISE"
                    else -> "UNKNOWN"
                }
                params.addProperty("pun", precisionValue)

                params.addProperty("lose", ad.ip)

                // The IP comes from the in-memory cache first, then from the stored IP key, and is
                // sent as an empty string when neither is set.
                var ip = ""
                val ipCache = AnalyticsManager.ipCache
                if (!ipCache.isNullOrEmpty()) {
                    ip = ipCache
                } else {
                    if (!MMKV.defaultMMKV().decodeString("app_device_ip_key").isNullOrEmpty()) {
                        ip = MMKV.defaultMMKV().decodeString("app_device_ip_key") ?: ""
                    }
                }
                params.addProperty("strait", ip)

                add("humane", params)
            }
        }
    }
}
