/*
 * Supplies device and install identifiers and install age for analytics. Most values are cached in
 * the default MMKV store so that later calls and later launches reuse them. Identifiers resolve in
 * tiers: the in-memory value, then MMKV, then a fresh lookup, with a random UUID as the fallback.
 * getInstallId depends on getGoogleAdId for its hash input. getDeviceIp and getTpCheck read state
 * held by AnalyticsManager first.
 */
package com.app.clean.booster.analytics

import android.os.Build
import android.provider.Settings
import com.app.clean.booster.App
import com.app.clean.booster.utils.md5
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.tencent.mmkv.MMKV
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.random.Random
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object AnalyticsUtils {
    fun getAndroidId(): String {
        // Once stored, the same value comes back on every later call, including a generated UUID.
        var androidId = MMKV.defaultMMKV().decodeString("app_device_android_id_key") ?: ""
        if (androidId.isEmpty()) {
            try {
                val id = Settings.System.getString(App.appContext.contentResolver, Settings.System.ANDROID_ID)
                if (id.isEmpty()) {
                    androidId = UUID.randomUUID().toString()
                } else {
                    androidId = id
                }
            } catch (ex: Exception) {
                // Any failure reading the system setting still yields a stored, stable random id.
                androidId = UUID.randomUUID().toString()
            }
            MMKV.defaultMMKV().encode("app_device_android_id_key", androidId)
        }
        return androidId
    }

    fun requireManufacturer(): String {
        return Build.MANUFACTURER
    }

    fun requireModel(): String {
        return Build.MODEL
    }

    fun requireRelease(): String {
        return Build.VERSION.RELEASE
    }

    /**
     * In-memory cache, filled only by the generating branch of getInstallId.
     */
    var InstallId = ""


    fun getDeviceIp(): String {
        // Lookup order is AnalyticsManager.ipCache, then the MMKV copy, then an empty string.
        if (AnalyticsManager.ipCache.isNotEmpty()) {
            return AnalyticsManager.ipCache
        }
        return if (MMKV.defaultMMKV().decodeString("app_device_ip_key").orEmpty().isNotEmpty()) {
            MMKV.defaultMMKV().decodeString("app_device_ip_key").orEmpty()
        } else {
            ""
        }
    }

    /**
     * Suspends the caller until one of three branches resumes it: the in-memory id, the stored id,
     * or a newly generated one from the launched coroutine.
     */
    suspend fun getInstallId(): String? = suspendCancellableCoroutine { continuation ->
        if (InstallId.isNotEmpty()) {
            continuation.resume(InstallId) {}
            return@suspendCancellableCoroutine
        }
        val installId = MMKV.defaultMMKV().decodeString("app_install_report_id_key").orEmpty()
        if (installId.isNotEmpty()) {
            // This branch returns the stored id without copying it into InstallId.
            continuation.resume(MMKV.defaultMMKV().decodeString("app_install_report_id_key").orEmpty()) {}
            return@suspendCancellableCoroutine
        }
        // Derive a new install id from the advertising id, or from a random UUID if there is none
        GlobalScope.launch {
            val result = getGoogleAdId()
            val id: String
            if (result.isNotEmpty()) {
                id = result.md5()
            } else {
                id = UUID.randomUUID().toString().md5()
            }
            // An empty hash resumes with "" and stores nothing, so the next call tries again.
            if (id.isEmpty()) {
                continuation.resume("") {}
            } else {
                InstallId = id
                MMKV.defaultMMKV().encode("app_install_report_id_key", InstallId)
                continuation.resume(id) {}
            }
        }
    }

    fun getLocale(): String {
        val locale = Locale.getDefault()
        return locale.language + "_" + locale.country
    }

    /**
     * Falls back to the literal "other" when neither memory nor MMKV holds a value.
     */
    fun getTpCheck(): String {
        var tp = AnalyticsManager.tpCheck
        if (tp.isEmpty()) {
            tp = MMKV.defaultMMKV().decodeString("app_tp_check_key") ?: ""
            if (tp.isEmpty()) {
                tp = "other"
            }
        }
        return tp
    }

    suspend fun getGoogleAdId(): String {
        var googleAdID = MMKV.defaultMMKV().decodeString("app_google_ad_id") ?: ""
        if (googleAdID.isEmpty()) {
            // Only a non-empty advertising id is cached. A failed or missing lookup returns "" now
            // and is retried on the next call.
            googleAdID = suspendCancellableCoroutine { continuation ->
                var adId: String? = null
                try {
                    adId = AdvertisingIdClient.getAdvertisingIdInfo(App.appContext).id
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                if (!adId.isNullOrEmpty()) {
                    MMKV.defaultMMKV().encode("app_google_ad_id", adId ?: "")
                }
                continuation.resume(adId ?: "") {}
            }
        }
        return googleAdID
    }

    fun randomLowercase(): String {
        val letters = StringBuilder()
        // Seeded with the current millisecond, so two calls in the same millisecond return the
        // same five letters, each from a to z inclusive.
        val random = Random(System.currentTimeMillis())
        for (i in 0 until 5) {
            letters.append(random.nextInt('a'.toInt(), 'z'.toInt() + 1).toChar())
        }
        return letters.toString()
    }

    fun getInstallDays(): String {
        var firstInstallTime: Long = 0
        firstInstallTime = try {
            App.appContext.packageManager.getPackageInfo(App.appContext.packageName, 0).firstInstallTime
        } catch (e: Exception) {
            0
        }
        // A failed lookup or a zero install time counts as day "0".
        if (firstInstallTime > 0) {
            val offset: Long = TimeZone.getDefault().rawOffset.toLong()
            // Local midnight of the install day
            val start = (firstInstallTime + offset) / 86400000L * 86400000L - offset
            // Counts calendar days, not 24-hour spans. At UTC+8, an install at 22:00 and a check
            // at 01:00 the next local day give start at the first midnight and 25 hours elapsed,
            // so the result is "1".
            val countDays = (System.currentTimeMillis() - start) / 86400000
            // Values outside 0..999 give a non-numeric string instead, which callers comparing
            // against "0" treat as not day zero.
            if (countDays in 0..999) {
                return countDays.toString()
            } else {
                return "error "
            }
        } else {
            return "0"
        }
    }

}
