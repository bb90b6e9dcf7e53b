/*
 * Loads an app-open ad and keeps it in one shared cache slot. loadAd reads a stored group number
 * from MMKV, asking RemoteConfigHelper to choose one when none is stored. It takes that group's
 * Base64 JSON list of ad units from remote config, or a bundled string, and sorts it. It then
 * tries the units one at a time on a main-thread scope until one returns an ad. isCacheValid gates
 * loading and drops an expired ad, and both functions stop early when AdUtils reports the limit
 * reached.
 */
package com.app.clean.booster.ad

import app.ad.callback.AppOpenLoadCallback
import app.ads.util.AdUtils
import app.activity.AdBeanListType
import app.activity.AdSortOrderComparator
import com.app.clean.booster.App
import com.app.clean.booster.analytics.AnalyticsManager
import com.app.clean.booster.helper.RemoteConfigHelper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.common.util.Base64Utils
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine

object AppOpenAdManage {
    /**
     * Holds the running load, so a call made while it is active gets the same Deferred instead of
     * starting a second load.
     */
    private var loadJob: Deferred<Unit>? = null
    /**
     * Set here only by a successful load and cleared by isCacheValid once its time is too far
     * behind System.currentTimeMillis().
     */
    var cachedAd: AdCache? = null
    private val adRequest: AdRequest = AdRequest.Builder().build()
    /**
     * The SupervisorJob keeps one failed load from cancelling the scope, so later loads can still
     * start.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Returns true only when an ad is cached, is not expired and the limit is not reached. As a
     * side effect it clears a stale ad: an ad cached at time T and checked at T + 14100001 is
     * dropped, and the call returns false.
     */
    fun isCacheValid(): Boolean {
        if (AdUtils.isAdLimitReached()) return false
        // a cached ad expires after 14100000 ms
        if (cachedAd != null && System.currentTimeMillis() - cachedAd!!.time > 14100000L) {
            cachedAd = null
        }
        return cachedAd != null
    }


    /**
     * Returns null when the limit is reached, a valid ad is cached, or no ad units could be read.
     * Otherwise it returns a Deferred that completes on the first loaded ad or after every unit
     * has failed.
     */
    fun loadAd() : Deferred<Unit>? {
        if (AdUtils.isAdLimitReached()) return null
        if(isCacheValid()) return null
        val adList: List<AdBean> = try {
            val key = "ad_scale_key"
            // When no group is stored (0), chooseAdScaleGroup runs first and the key is read again
            // below, so a value it writes is used in this same call.
            if(MMKV.defaultMMKV().decodeInt(key, 0) == 0) {
                RemoteConfigHelper.chooseAdScaleGroup()
            }

            // Groups 2 and 3 have their own config keys, and 0, 1 or any other value uses config
            // A. Each group falls back to its bundled string when the remote value is empty.
            val base64 = when(MMKV.defaultMMKV().decodeInt(key, 0)){
                2 -> {
                    var jsonConfigB = RemoteConfigHelper.remoteConfig.getString("ad_open_b_config") //配置B
                    if(jsonConfigB.isEmpty()) jsonConfigB = "W3sKCQkiaWQiOiAiY2EtYXBwLXB1Yi04MDMwOTQ1OTc5NTA5NzAwLzEzNTEzODczNzYiLAoJCSJzb3J0IjogMSwKCQkidHlwZSI6ICJvcGVuIiwKCQkic291cmNlIjogImFkbW9iIgoJfSwKCXsKCQkiaWQiOiAiY2EtYXBwLXB1Yi04MDMwOTQ1OTc5NTA5NzAwLzcxMDc2NTk4MjMiLAoJCSJzb3J0IjogMiwKCQkidHlwZSI6ICJvcGVuIiwKCQkic291cmNlIjogImFkbW9iIgoJfSwKCXsKCQkiaWQiOiAiY2EtYXBwLXB1Yi04MDMwOTQ1OTc5NTA5NzAwLzczNDIwODA2NTciLAoJCSJzb3J0IjogMywKCQkidHlwZSI6ICJvcGVuIiwKCQkic291cmNlIjogImFkbW9iIgoJfSwKCXsKCQkiaWQiOiAiY2EtYXBwLXB1Yi04MDMwOTQ1OTc5NTA5NzAwLzE3NjYzMjAzNDgiLAoJCSJzb3J0IjogNCwKCQkidHlwZSI6ICJvcGVuIiwKCQkic291cmNlIjogImFkbW9iIgoJfQpd"
                    jsonConfigB
                }
                3 -> {
                    var jsonConfigC = RemoteConfigHelper.remoteConfig.getString("ad_open_c_config") //配置C
                    if(jsonConfigC.isEmpty()) jsonConfigC = "W3sKCQkiaWQiOiAiY2EtYXBwLXB1Yi04MDMwOTQ1OTc5NTA5NzAwLzkxODQyNDAzOTkiLAoJCSJzb3J0IjogMSwKCQkidHlwZSI6ICJvcGVuIiwKCQkic291cmNlIjogImFkbW9iIgoJfSwKCXsKCQkiaWQiOiAiY2EtYXBwLXB1Yi04MDMwOTQ1OTc5NTA5NzAwLzExOTY4NTc1OTIiLAoJCSJzb3J0IjogMiwKCQkidHlwZSI6ICJvcGVuIiwKCQkic291cmNlIjogImFkbW9iIgoJfSwKCXsKCQkiaWQiOiAiY2EtYXBwLXB1Yi04MDMwOTQ1OTc5NTA5NzAwLzUwNzYzOTI4NTIiLAoJCSJzb3J0IjogMywKCQkidHlwZSI6ICJvcGVuIiwKCQkic291cmNlIjogImFkbW9iIgoJfSwKCXsKCQkiaWQiOiAiY2EtYXBwLXB1Yi04MDMwOTQ1OTc5NTA5NzAwLzQ0NDU4Mzc0NjEiLAoJCSJzb3J0IjogNCwKCQkidHlwZSI6ICJvcGVuIiwKCQkic291cmNlIjogImFkbW9iIgoJfQpd"
                    jsonConfigC
                }
                else ->{
                    var jsonConfigA = RemoteConfigHelper.remoteConfig.getString("ad_open_a_config") //配置A
                    if(jsonConfigA.isEmpty()) jsonConfigA = "WwogIHsKICAgICJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvODkwMjk3MDE0OSIsCiAgICAic29ydCI6IDEsCiAgICAidHlwZSI6ICJvcGVuIiwKICAgICJzb3VyY2UiOiAiYWRtb2IiCiAgfSwKICB7CiAgICAiaWQiOiAiY2EtYXBwLXB1Yi04MDMwOTQ1OTc5NTA5NzAwLzQ2NDY3MDEzNzkiLAogICAgInNvcnQiOiAyLAogICAgInR5cGUiOiAib3BlbiIsCiAgICAic291cmNlIjogImFkbW9iIgogIH0sCiAgewogICAgImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC83MDgxMjkzMDIxIiwKICAgICJzb3J0IjogMywKICAgICJ0eXBlIjogIm9wZW4iLAogICAgInNvdXJjZSI6ICJhZG1vYiIKICB9LAogIHsKICAgICJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvOTU3MjgwNjU2NyIsCiAgICAic29ydCI6IDQsCiAgICAidHlwZSI6ICJvcGVuIiwKICAgICJzb3VyY2UiOiAiYWRtb2IiCiAgfQpd"
                    jsonConfigA
                }
            }
            // Any failure in decoding, JSON parsing or sorting is caught below and yields an empty
            // list, which makes loadAd return null.
            val decodedBase64 = Base64Utils.decode(base64)
            val jsonConfig = String(decodedBase64, Charsets.UTF_8)
            val result: MutableList<AdBean> = ArrayList()
            val resultList: MutableList<AdBean> = Gson().fromJson(jsonConfig, AdBeanListType().type)
            result.addAll(resultList)

            if(result.size>1) {
                result.sortWith(AdSortOrderComparator())
            }
            result

        } catch(e:Throwable){
            emptyList<AdBean>()
        }
        if(adList.isEmpty()) return null
        // This check comes after parsing, so the config is decoded on every call, even when a load
        // is already running.
        if (loadJob?.isActive == true) return loadJob
        loadJob = scope.async {
            for (adBean in adList) {
                val adUnitId = adBean.id
                // A unit with a null or empty id is skipped without sending the analytics event.
                val ad: AdCache? = if (adUnitId.isNullOrEmpty()) null else run {
                    AnalyticsManager.trackEvent("rus_ad_all", AnalyticsManager.Channel.ALL, null)
                    // Suspends until AppOpenLoadCallback resumes the continuation; a null result
                    // moves the loop on to the next unit.
                    suspendCancellableCoroutine<AdCache?> { continuation ->
                        AppOpenAd.load(
                            App.appContext,
                            adUnitId,
                            AdRequest.Builder().build(),
                            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                            AppOpenLoadCallback(continuation, adBean)
                        )
                    }
                }
                // The first success ends the loop, so units later in the sort order are not
                // requested.
                if (ad != null) {
                    cachedAd = ad
                    return@async
                }
            }
        }
        return loadJob
    }

}
