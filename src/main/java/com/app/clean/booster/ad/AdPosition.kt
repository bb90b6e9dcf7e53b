/*
 * Preloads and caches one ad per screen slot. Each enum constant keeps its own in-flight load job,
 * last loaded ad and main-thread coroutine scope. load() first gates on a stored user-plan flag, a
 * global ad limit and an unexpired cache. It then picks a config group from MMKV, decodes that
 * group's Base64 JSON from remote config or an embedded default, and builds a priority-sorted list
 * of ad units for this slot. The units are requested one by one, interstitial or native by type,
 * until one succeeds and is stored in cachedAd, which hasCache() reads and expires.
 */
package com.app.clean.booster.ad

import app.ad.callback.InterstitialLoadCallback
import app.ad.callback.NativeLoadListener
import com.app.clean.booster.App
import com.app.clean.booster.analytics.AnalyticsManager
import com.app.clean.booster.helper.RemoteConfigHelper
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.common.util.Base64Utils
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import app.ads.util.AdUtils

/**
 * Each constant is a singleton, so the mutable fields below are shared by every caller for that
 * slot. They are plain vars with no synchronization, and the load coroutine writes them on the
 * main dispatcher.
 */
enum class AdPosition {
    /**
     * The constant names are used verbatim as keys into the decoded JSON's admob object, so
     * renaming a constant changes which array load() reads for it.
     */
    loading, resultN, backHome, guideClean, funMain, result;

    /**
     * The most recent load started for this slot. load() hands it back while isActive is true and
     * replaces it once it has completed or been cancelled.
     */
    var loadJob: Deferred<Unit>? = null
    /**
     * The last successfully loaded ad for this slot. It is written by the load coroutine only when
     * some unit succeeds, and hasCache() sets it to null once it is too old.
     */
    var cachedAd: AdCache? = null

    /**
     * Runs load coroutines on the main thread. SupervisorJob keeps one failed load from cancelling
     * the scope, so later load() calls can still launch. Each constant has its own scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    var lastLoadTime: Long = 0

    fun hasCache(): Boolean {
        // When the limit is reached this reports no cache but leaves cachedAd in place, so the
        // same ad counts again if the limit check later returns false.
        if (AdUtils.isAdLimitReached()) return false
        // 缓存超过 50 分钟失效
        if (cachedAd != null && System.currentTimeMillis() - cachedAd!!.time > 50 * 60 * 1000) {
            // The threshold is 3,000,000 ms. An ad whose time is T is kept when checked at T +
            // 3,000,000 and dropped at T + 3,000,001, because the test is strictly greater. This
            // only works if AdCache.time uses the same epoch-millisecond clock as
            // System.currentTimeMillis.
            cachedAd = null
        }
        // Calling hasCache() therefore has a side effect: a stale ad is discarded, so a following
        // load() fetches a new one instead of being blocked.
        return cachedAd != null
    }

    // 预加载
    fun load(): Deferred<Unit>? {
        // When "app_user_plan_key" reads false (default true), backHome, funMain and
        // guideClean never request ads. Comparing names is equivalent to comparing the constants.
        if (!MMKV.defaultMMKV().decodeBool("app_user_plan_key", true)
            && (this.name == backHome.name || this.name == funMain.name || this.name == guideClean.name)
        ) {
            // b 方案不请求部分广告位
            return null
        }

        // load() returns null whenever it starts nothing: the limit is reached, a fresh cache
        // exists, or there are no usable units. Otherwise it returns a Deferred that completes
        // with Unit whether or not an ad was found, so callers check hasCache() after awaiting it.
        if (AdUtils.isAdLimitReached()) {
            return null
        }

        // hasCache() is used rather than a plain null test, so an expired ad leads to a reload
        // instead of suppressing one.
        if (hasCache()) {
            return null
        }

        // Every step that can throw while choosing and parsing the config sits inside this try. A
        // bad config makes this call give up and return null rather than crash.
        val adItems: List<AdBean> = try {
            // A value of 0 means no group has been chosen yet. chooseAdScaleGroup() is called and
            // the key is read again below, so whatever that call stores decides the group on this
            // same call.
            if (MMKV.defaultMMKV().decodeInt("ad_scale_key", 0) == 0) {
                RemoteConfigHelper.chooseAdScaleGroup()
            }
            // 2 selects group b and 3 selects group c. Every other value, including 1 and a key
            // still at 0, falls through to group a. setAdverTest records the group label on every
            // load that reaches this point.
            var newBase64 =
                when (MMKV.defaultMMKV().decodeInt("ad_scale_key", 0)) {
                    2 -> {
                        AnalyticsManager.setAdverTest("b")
                        // A non-empty remote value replaces the embedded fallback entirely; the
                        // two are not merged. A remote config must therefore carry an array for
                        // every slot that should load ads.
                        RemoteConfigHelper.remoteConfig
                            .getString("ad_scale_b_config").ifEmpty {
                                "ewoJInNob3dMaW1pdCI6IDMwLAoJImNsaWNrTGltaXQiOiA1LAoJImFkbW9iIjogewoJCSJsb2FkaW5nIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNTY5MDYzNjM3MyIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTMyNDAxNTk1MyIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvOTAxMDkzNDI4MSIsCgkJCQkic29ydCI6IDQsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDc5MjQ4NzY3MSIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJyZXN1bHQiOiBbewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC8xNzUxMzkxMzY3IiwKCQkJCSJzb3J0IjogMSwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC83OTc2NTA1NDc3IiwKCQkJCSJzb3J0IjogNCwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC8yMTA2NjE0NTg0IiwKCQkJCSJzb3J0IjogOCwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC84NDgwNDUxMjQ2IiwKCQkJCSJzb3J0IjogOSwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfQoJCV0sCgkJImJhY2tIb21lIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDU0MTIwNjIzMSIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvOTg5MjIyMjM3MyIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTg5MDk5MjE2NCIsCgkJCQkic29ydCI6IDMsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDAzNzI2MDQ2MyIsCgkJCQkic29ydCI6IDMsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJndWlkZUNsZWFuIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNTAzMjE2MDgyNiIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDc4OTY5OTgxNSIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzA3NDQ4NzM0OSIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvOTEyMjA2NjE4MiIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJmdW5NYWluIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNTAzMjE2MDgyNiIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDc4OTY5OTgxNSIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzA3NDQ4NzM0OSIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvOTEyMjA2NjE4MiIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJyZXN1bHROIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDc1NzkxMDIyNiIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJuIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMjg0NDk4MTE4MSIsCgkJCQkic29ydCI6IDQsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNjU5MjY1NDUwNSIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDQwNjU1NjQzOSIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldCgl9LAoJIm1heCI6IHsKCQkiaW50ZXJzdGl0aWFsIjogewoJCQkiaWQiOiAiZDU3NTNhZDYzNzdhM2QzNyIsCgkJCSJzb3J0IjogMSwKCQkJInR5cGUiOiAiaSIsCgkJCSJzb3VyY2UiOiAibWF4IgoJCX0sCgkJInJlc3VsdE4iOiB7CgkJCSJpZCI6ICI5NWRkMTkzZDY1MTQ4YTMxIiwKCQkJInNvcnQiOiAxLAoJCQkidHlwZSI6ICJuIiwKCQkJInNvdXJjZSI6ICJtYXgiCgkJfQoJfQp9"
                            }
                    }

                    // Same pattern as group b, with its own remote key and embedded fallback.
                    3 -> {
                        AnalyticsManager.setAdverTest("c")
                        RemoteConfigHelper.remoteConfig
                            .getString("ad_scale_c_config").ifEmpty {
                                "ewoJInNob3dMaW1pdCI6IDMwLAoJImNsaWNrTGltaXQiOiA1LAoJImFkbW9iIjogewoJCSJsb2FkaW5nIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTMzNjQ1ODM5NyIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzE1MDUwODk2NiIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNTgzNzQyNzI5OCIsCgkJCQkic29ydCI6IDQsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNTMzNjQ5NDcyOSIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJyZXN1bHQiOiBbewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC85MDIzMzc2NzI1IiwKCQkJCSJzb3J0IjogMSwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC81NTc1MDg2MzA5IiwKCQkJCSJzb3J0IjogNCwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC84MjcyMDE4OTQ2IiwKCQkJCSJzb3J0IjogOCwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC8yOTQ4OTIyOTYwIiwKCQkJCSJzb3J0IjogOSwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfQoJCV0sCgkJImJhY2tIb21lIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNTExMzEzMzQ0OCIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTQ0NDI2OTYwMiIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNTg1MTUwMDA0MCIsCgkJCQkic29ydCI6IDMsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTI1MjY5NzkxNSIsCgkJCQkic29ydCI6IDMsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJndWlkZUNsZWFuIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMjM0NzM2OTMwNiIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTI3Mjg3OTIxOCIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzQwODEyNDI5MCIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzQwODEyNDI5MCIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJmdW5NYWluIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMjM0NzM2OTMwNiIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTI3Mjg3OTIxOCIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzQwODEyNDI5MCIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzQwODEyNDI5MCIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJyZXN1bHROIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzQzNDk2Mjg4OCIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJuIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMjU5MzY5OTc0NyIsCgkJCQkic29ydCI6IDQsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTMyODcxOTUzNiIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvODQzNTY3MDQ3NiIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldCgl9LAoJIm1heCI6IHsKCQkiaW50ZXJzdGl0aWFsIjogewoJCQkiaWQiOiAiMDI2Nzc4NjM4YTIzYmRhMiIsCgkJCSJzb3J0IjogMSwKCQkJInR5cGUiOiAiaSIsCgkJCSJzb3VyY2UiOiAibWF4IgoJCX0sCgkJInJlc3VsdE4iOiB7CgkJCSJpZCI6ICI5NWRkMTkzZDY1MTQ4YTMxIiwKCQkJInNvcnQiOiAxLAoJCQkidHlwZSI6ICJuIiwKCQkJInNvdXJjZSI6ICJtYXgiCgkJfQoJfQp9"
                            }
                    }

                    else -> {
                        AnalyticsManager.setAdverTest("a")
                        // Same pattern again, with the a key; this is also where any unrecognized
                        // stored value lands.
                        RemoteConfigHelper.remoteConfig
                            .getString("ad_scale_a_config").ifEmpty {
                                "ewoJInNob3dMaW1pdCI6IDMwLAoJImNsaWNrTGltaXQiOiA1LAoJImFkbW9iIjogewoJCSJsb2FkaW5nIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMzAyMDg4NzgwNiIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvODk3NzAwMzYzOSIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTcwNzgwNjEzNSIsCgkJCQkic29ydCI6IDQsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvODA4MTY0Mjc5NSIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJyZXN1bHQiOiBbewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC8yNDExNTk1Mjg4IiwKCQkJCSJzb3J0IjogMSwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC8xNTE2MjM0NDQ4IiwKCQkJCSJzb3J0IjogNCwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC82MTU5MjY4NjAyIiwKCQkJCSJzb3J0IjogOCwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC81ODg3ODA1ODY0IiwKCQkJCSJzb3J0IjogOSwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfQoJCV0sCgkJImJhY2tIb21lIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDU3MDg1NDc2NiIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTk0ODU2MDg1NyIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzkwNDQ2NzI1MyIsCgkJCQkic29ydCI6IDMsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTk0NDY5MTQyOCIsCgkJCQkic29ydCI6IDMsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJndWlkZUNsZWFuIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDcxMDQ1NTU2NCIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvODMxODUyODA4MiIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvODMyMjM5NzUxMyIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTQ1MDczOTU0OSIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJmdW5NYWluIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDcxMDQ1NTU2NCIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvODMxODUyODA4MiIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvODMyMjM5NzUxMyIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTQ1MDczOTU0OSIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJyZXN1bHROIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNjMxOTkyMjg0NCIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJuIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMjA4NDI5MjIyMyIsCgkJCQkic29ydCI6IDQsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMjczODg5ODM0OSIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTE0NzQ4NzIxOSIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldCgl9LAoJIm1heCI6IHsKCQkiaW50ZXJzdGl0aWFsIjogewoJCQkiaWQiOiAiMDY5OWY1YjRkZjNmODRkOCIsCgkJCSJzb3J0IjogMSwKCQkJInR5cGUiOiAiaSIsCgkJCSJzb3VyY2UiOiAibWF4IgoJCX0sCgkJInJlc3VsdE4iOiB7CgkJCSJpZCI6ICIwMWQ1ZmJiOGRiODdhM2NjIiwKCQkJInNvcnQiOiAxLAoJCQkidHlwZSI6ICJuIiwKCQkJInNvdXJjZSI6ICJtYXgiCgkJfQoJfQp9"
                            }
                    }
                }
            // The chosen string must be Base64 of UTF-8 JSON. A decode failure throws into the
            // catch below and yields an empty list.
            val adJson = Base64Utils.decode(newBase64).toString(charset = kotlin.text.Charsets.UTF_8)
            val list = ArrayList<AdBean>()
            // JSONObject throws on malformed text, which also ends in the empty-list path.
            val jsonObject = JSONObject(adJson);
            // Only the admob section is read; this method ignores any other top-level keys.
            val adJsonObject = jsonObject.optJSONObject("admob")
            if (adJsonObject != null) {
                // name is this constant's enum name, e.g. resultN, so each slot reads only its own
                // array. A missing section or array leaves the list empty.
                val jsonArray = adJsonObject.optJSONArray(name)
                if (jsonArray != null) {
                    val size = jsonArray.length()
                    // 0..<size visits indices 0 through size - 1. The null check skips elements
                    // that are not JSON objects.
                    for (i in 0..<size) {
                        val it = jsonArray.optJSONObject(i)
                        if (it != null) {
                            // optString gives an empty string for a missing id, and optInt gives 0
                            // for a missing sort, so incomplete entries are still added. Empty ids
                            // are skipped at request time. A missing sort places the entry ahead
                            // of every entry with a positive sort.
                            list.add(
                                AdBean(
                                    it.optString("id"),
                                    it.optInt("sort"),
                                    it.optString("type"),
                                    it.optString("source")
                                )
                            )
                        }
                    }
                }
            }
            // 按优先级排序
            if (list.size > 1) list.sortWith(compareBy { it.sort })
            // sortWith on an ArrayList is stable, so entries with equal sort keep their JSON
            // order. For example, sorts 3, 1, 3 become 1, 3, 3, with the two 3s in their original
            // order. The sorted list is the value of the try expression.
            list
        } catch (e: Throwable) {
            // Catching Throwable covers any decode or parse failure. The empty list then leads to
            // the null return below.
            ArrayList()
        }

        // This returns before the job check, so a config with no units for this slot never touches
        // loadJob.
        if (adItems.isEmpty()) {
            return null
        }

        // A running load is shared rather than duplicated, so concurrent callers await the same
        // Deferred. The config is still chosen and parsed on every call before this check.
        if (loadJob?.isActive == true) return loadJob

        // 按优先级依次请求，成功即停止
        loadJob = scope.async {
            // result is declared outside the loop, so the break test and the final assignment see
            // the value of the last attempt.
            var result: AdCache? = null
            // Units are tried strictly one after another in sorted order. Each request waits for
            // its callback before the next one is sent.
            for (ad in adItems) {
                val adUnitId = ad.id
                // Type i selects the interstitial path. Any other type value, not only n, goes to
                // the native loader.
                if (ad.type == "i") {
                    // Empty ids are skipped before the analytics event, so they are neither
                    // requested nor counted.
                    if (adUnitId.isNullOrEmpty()) {
                        continue
                    }
                    // The event is sent once per request actually made, so a load that tries three
                    // units logs it three times.
                    AnalyticsManager.trackEvent("rus_ad_all", AnalyticsManager.Channel.ALL, null)

                    // The coroutine suspends until the callback resumes the continuation. The
                    // AdCache it resumes with becomes result, and a null moves the loop on to the
                    // next unit. Cancelling loadJob cancels this wait.
                    result = suspendCancellableCoroutine { continuation ->
                        InterstitialAd.load(
                            App.appContext,
                            adUnitId,
                            AdRequest.Builder().build(),
                            InterstitialLoadCallback(continuation, ad)
                        )
                    }
                } else {
                    // Same skip rule as the interstitial branch: an empty id is neither requested
                    // nor counted.
                    if (adUnitId.isNullOrEmpty()) {
                        continue
                    }
                    AnalyticsManager.trackEvent("rus_ad_all", AnalyticsManager.Channel.ALL, null)

                    // The native-ad listener and the ad listener receive the same continuation, so
                    // either one can end the wait.
                    result = suspendCancellableCoroutine { continuation ->
                        AdLoader.Builder(App.appContext, adUnitId)
                            .forNativeAd(NativeLoadListener(continuation, ad))
                            .withAdListener(NativeAdLoadListener(continuation))
                            .build()
                            .loadAd(AdRequest.Builder().build())
                    }

                }
                // The first non-null result stops the loop, and lower-priority units are never
                // requested.
                if (result != null) {
                    break
                }
            }

            // If every unit fails, cachedAd is left as it was and the job still completes
            // normally. The write runs on the main dispatcher.
            if (result != null) cachedAd = result
        }

        // This is the job just created above, which callers can await before checking hasCache().
        return loadJob
    }



}
