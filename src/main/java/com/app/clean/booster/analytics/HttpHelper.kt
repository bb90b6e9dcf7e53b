/*
 * Resolves the device's country code, first from an MMKV cache and otherwise from a geo-IP JSON
 * endpoint queried over OkHttp and wrapped for Firebase Performance. The callback-based request is
 * turned into a suspend call with suspendCancellableCoroutine, and each failure path resumes with
 * an empty string instead of throwing. On success the public IP and country are stored and handed
 * to AnalyticsManager, and a stored flag ensures a one-time event is sent.
 */
package com.app.clean.booster.analytics

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.app.clean.booster.App
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.tencent.mmkv.MMKV
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

object HttpHelper {
    /**
     * Returns the country code, or "" when it is unknown; a non-empty result, whether cached or
     * freshly fetched, is always passed to AnalyticsManager.setIpCountry.
     */
    suspend fun getIpCountry(): String{
        var cachedIpCountry: String? = MMKV.defaultMMKV().decodeString("app_device_ip_country_key") ?: ""
        if (cachedIpCountry.isNullOrEmpty()){
            // Look up the country from the device's public IP; an empty result means failure
            cachedIpCountry = suspendCancellableCoroutine { continuation ->
                val connectivityManager = App.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork: Network? = connectivityManager.activeNetwork
                val networkCapabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
                // Only Wi-Fi or cellular transports count as connected, so a network with neither,
                // such as Ethernet only, resumes with "" and sends no request.
                val isNetConnected = activeNetwork != null && networkCapabilities != null &&
                                (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                if (!isNetConnected){
                    continuation.resume(""){

                    }
                    return@suspendCancellableCoroutine
                }
                val okHttpClient = OkHttpClient()
                val request = Request.Builder()
                    .url(System.getProperty("deepbooster.ip.url", "https://ip.seeip.org/geoip/")!!)
                    .get()
                    .build()
                // The continuation must be resumed exactly once, so every branch of onFailure and
                // onResponse ends in a single resume; the empty lambdas are the cancellation
                // handlers.
                FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(request), object : Callback{
                    override fun onFailure(call: Call, e: IOException) {
                        continuation.resume(""){

                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        val responseBody = response.body
                        if (responseBody != null){
                            // Only HTTP 200 is parsed; any other code closes the response and
                            // yields "".
                            if (response.code == 200){
                                // A body that can't be read, or isn't JSON, counts as no answer.
                                val result = try { responseBody.string() } catch (e: IOException) { "" }
                                if (result.isNullOrEmpty()){
                                    continuation.resume(""){

                                    }
                                }else{
                                    val countryCode = try { JSONObject(result).optString("country_code") } catch (e: JSONException) { "" }
                                    if (countryCode.isEmpty()){
                                        continuation.resume(""){

                                        }
                                    }else{
                                        // The same string already parsed without error just above,
                                        // so this second parse gives the same object.
                                        val ip = JSONObject(result).optString("ip")
                                        // A missing ip does not block the result; the country code
                                        // is still returned.
                                        if (ip.isNotEmpty()){
                                            MMKV.defaultMMKV().encode("app_device_ip_key", ip)
                                            AnalyticsManager.ipCache = ip
                                        }
                                        continuation.resume(countryCode){

                                        }
                                    }
                                }
                            }else{
                                response.close()
                                continuation.resume(""){

                                }
                            }
                        }else{
                            continuation.resume(""){

                            }
                        }
                    }
                })
            }

            // Only a non-empty fetched code is written to the cache, so a failed lookup is tried
            // again on the next call.
            if (cachedIpCountry != null && cachedIpCountry.isNotEmpty()){
                MMKV.defaultMMKV().encode("app_device_ip_country_key", cachedIpCountry)
                // The stored flag limits the st_fs event to one report for as long as the flag
                // stays in storage.
                val isIpCountryReported = MMKV.defaultMMKV().decodeBool("app_is_report_ip_country_key", false)
                if (!isIpCountryReported){
                    AnalyticsManager.trackEvent("st_fs", AnalyticsManager.Channel.ALL, null)
                    MMKV.defaultMMKV().encode("app_is_report_ip_country_key", true)
                }
            }
        }
        if (cachedIpCountry != null && cachedIpCountry.isNotEmpty()){
            AnalyticsManager.setIpCountry(cachedIpCountry)
        }
        return cachedIpCountry ?: ""
    }
}
