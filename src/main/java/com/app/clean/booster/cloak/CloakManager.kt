package com.app.clean.booster.cloak

import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

object CloakManager {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Asks the cloak server (setting deepbooster.cloak.url; unset, nothing is asked) for this user's
     * verdict and stores it under user_cloak_key: 1 normal, 2 cloaked (no notices).
     */
    fun fetchCloak() {
        val url = System.getProperty("deepbooster.cloak.url") ?: return
        scope.launch {
            try {
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val verdict = response.body?.string()?.trim()
                    if (response.code == 200 && (verdict == "1" || verdict == "2")) {
                        MMKV.defaultMMKV().encode("user_cloak_key", verdict.toInt())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
