/*
 * Turns each paid ad impression into revenue analytics events and keeps running totals in MMKV
 * between calls. reportAdRevenue first sends the raw impression revenue. It then reads per-country
 * thresholds from remote config, or from an embedded Base64 fallback. If the user's country has an
 * entry, it adds the revenue to a total for the current install day and sends an event for each
 * threshold that total has reached. Last, whatever the config says, it adds the revenue to a
 * second running total that is sent and reset once it reaches 0.01.
 */
package com.app.clean.booster.analytics

import android.annotation.SuppressLint
import com.app.clean.booster.App
import com.app.clean.booster.helper.RemoteConfigHelper
import com.app.clean.booster.helper.UagBean
import com.google.android.gms.ads.AdValue
import com.google.android.gms.common.util.Base64Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import app.activity.CacheStore
import java.util.Locale

/**
 * Holds no fields. All state carried from one call to the next is read from and written to MMKV
 * and CacheStore keys, so the totals survive app restarts.
 */
object UAGHelper {


    /**
     * 上报广告价值
     */
    @SuppressLint("VisibleForTests")
    @JvmStatic
    fun reportAdRevenue(adValue: AdValue, adNetwork: String) {
        // AdValue reports revenue in micros (millionths of the currency unit), so 12345 micros
        // becomes 0.012345. Every later comparison and total uses this unit value.
        val adValueDouble = adValue.valueMicros.toDouble() / 1000000
        log("广告本身价值---->${adValue.valueMicros}当前广告价值除以1000000---->$adValueDouble")
        // Sent on every call, before any config is read, so a config or country failure below
        // never suppresses this event.
        AnalyticsManager.trackEvent("Ad_Impression_revenue", AnalyticsManager.Channel.ALL) {
            putString("currency", "USD")
            putDouble("value", adValueDouble)
            putString("precisionType", adValue.precisionType.toString())
            putString("adNetwork", adNetwork)
        }

        // Stays null when there is no usable config, which skips the whole per-day threshold block
        // below. The 0.01 accumulator further down still runs.
        var remoteConfigBeans: MutableMap<String, UagBean>? = null
        try {
            // An empty remote value falls back to the embedded Base64 string. Either way the text
            // is Base64-decoded and read as UTF-8 JSON mapping a country key to a UagBean.
            val remoteConfigBeansJson = RemoteConfigHelper.getRemoteValue("uag_config")
            val uagBeans = String(
                Base64Utils.decode(remoteConfigBeansJson.ifEmpty {
                    "ewoJIlVTIjogewoJCSJBZExUVl9PbmVEYXlfVG9wNTBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wNDBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMzBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMjBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMTBQZXJjZW50IjogMTAwCgl9LAoJIkNBIjogewoJCSJBZExUVl9PbmVEYXlfVG9wNTBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wNDBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMzBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMjBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMTBQZXJjZW50IjogMTAwCgl9LAoJIkFVIjogewoJCSJBZExUVl9PbmVEYXlfVG9wNTBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wNDBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMzBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMjBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMTBQZXJjZW50IjogMTAwCgl9LAoJIlRIIjogewoJCSJBZExUVl9PbmVEYXlfVG9wNTBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wNDBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMzBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMjBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMTBQZXJjZW50IjogMTAwCgl9LAoJIk1ZIjogewoJCSJBZExUVl9PbmVEYXlfVG9wNTBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wNDBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMzBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMjBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMTBQZXJjZW50IjogMTAwCgl9LAoJIklOIjogewoJCSJBZExUVl9PbmVEYXlfVG9wNTBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wNDBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMzBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMjBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMTBQZXJjZW50IjogMTAwCgl9LAoJIlZOIjogewoJCSJBZExUVl9PbmVEYXlfVG9wNTBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wNDBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMzBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMjBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMTBQZXJjZW50IjogMTAwCgl9LAoJIklEIjogewoJCSJBZExUVl9PbmVEYXlfVG9wNTBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wNDBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMzBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMjBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMTBQZXJjZW50IjogMTAwCgl9LAoJIlBIIjogewoJCSJBZExUVl9PbmVEYXlfVG9wNTBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wNDBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMzBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMjBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMTBQZXJjZW50IjogMTAwCgl9LAoJIlRXIjogewoJCSJBZExUVl9PbmVEYXlfVG9wNTBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wNDBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMzBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMjBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMTBQZXJjZW50IjogMTAwCgl9LAoJIkhLIjogewoJCSJBZExUVl9PbmVEYXlfVG9wNTBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wNDBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMzBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMjBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMTBQZXJjZW50IjogMTAwCgl9LAoJIlNHIjogewoJCSJBZExUVl9PbmVEYXlfVG9wNTBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wNDBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMzBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMjBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMTBQZXJjZW50IjogMTAwCgl9LAoJIktSIjogewoJCSJBZExUVl9PbmVEYXlfVG9wNTBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wNDBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMzBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMjBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMTBQZXJjZW50IjogMTAwCgl9LAoJIkpQIjogewoJCSJBZExUVl9PbmVEYXlfVG9wNTBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wNDBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMzBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMjBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMTBQZXJjZW50IjogMTAwCgl9LAoJIlNBIjogewoJCSJBZExUVl9PbmVEYXlfVG9wNTBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wNDBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMzBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMjBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMTBQZXJjZW50IjogMTAwCgl9LAoJIkFFIjogewoJCSJBZExUVl9PbmVEYXlfVG9wNTBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wNDBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMzBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMjBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMTBQZXJjZW50IjogMTAwCgl9LAoJIkJIIjogewoJCSJBZExUVl9PbmVEYXlfVG9wNTBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wNDBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMzBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMjBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMTBQZXJjZW50IjogMTAwCgl9LAoJIlFBIjogewoJCSJBZExUVl9PbmVEYXlfVG9wNTBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wNDBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMzBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMjBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMTBQZXJjZW50IjogMTAwCgl9LAoJIktXIjogewoJCSJBZExUVl9PbmVEYXlfVG9wNTBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wNDBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMzBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMjBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMTBQZXJjZW50IjogMTAwCgl9LAoJIkJSIjogewoJCSJBZExUVl9PbmVEYXlfVG9wNTBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wNDBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMzBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMjBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMTBQZXJjZW50IjogMTAwCgl9LAoJIk1YIjogewoJCSJBZExUVl9PbmVEYXlfVG9wNTBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wNDBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMzBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMjBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMTBQZXJjZW50IjogMTAwCgl9LAoJIkNMIjogewoJCSJBZExUVl9PbmVEYXlfVG9wNTBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wNDBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMzBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMjBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMTBQZXJjZW50IjogMTAwCgl9LAoJIkNPIjogewoJCSJBZExUVl9PbmVEYXlfVG9wNTBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wNDBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMzBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMjBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMTBQZXJjZW50IjogMTAwCgl9LAoJIkFSIjogewoJCSJBZExUVl9PbmVEYXlfVG9wNTBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wNDBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMzBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMjBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMTBQZXJjZW50IjogMTAwCgl9LAoJIlBFIjogewoJCSJBZExUVl9PbmVEYXlfVG9wNTBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wNDBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMzBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMjBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMTBQZXJjZW50IjogMTAwCgl9LAoJIlZFIjogewoJCSJBZExUVl9PbmVEYXlfVG9wNTBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wNDBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMzBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMjBQZXJjZW50IjogMTAwLAoJCSJBZExUVl9PbmVEYXlfVG9wMTBQZXJjZW50IjogMTAwCgl9Cn0="
                }),
                Charsets.UTF_8
            )
            // If the decoded text is empty, the map is left null.
            if (uagBeans.isNotEmpty()) {
                remoteConfigBeans = Gson().fromJson(uagBeans, object : TypeToken<MutableMap<String, UagBean>>() {}.type)
            }
        } catch (e: Throwable) {
            // Any failure in the remote fetch, the Base64 decode or the Gson parse lands here, and
            // the threshold step is skipped for this impression.
            remoteConfigBeans = null
        }

        // The cached country is used first. Only when it is empty does the code read the device
        // locale's country.
        var country = CacheStore.getLocalCountry()
        if (country.isEmpty()) {
            country = Locale.getDefault().country
            // Stores the locale country so it can be reused. If the locale has no country, an
            // empty string is stored and the threshold block is skipped.
            CacheStore.putString("app_local_country_key", country)
        }
        log("2.5 当前广告价值--->$adValueDouble   本地地址${country}}")
        // The country must match a map key exactly. For example, a locale country of "US" needs a
        // key "US"; a different case or an empty country skips this block.
        if (remoteConfigBeans != null && !remoteConfigBeans.isEmpty()&& country.isNotEmpty()&&remoteConfigBeans.containsKey(country)) {
            //UAG----2.5上报方案:

            //1.按安装天数记录当天的广告累计价值
            val currentTime = try {
                // The first install time is the anchor for counting install days.
                val packageInfo = App.appContext.packageManager.getPackageInfo(
                    App.appContext.packageName,
                    0
                )
                packageInfo.firstInstallTime
            } catch (e: Exception) {
                // If the package lookup fails, this yields 0L, and installDays then falls back to
                // 0.
                0L
            }

            //得到安装大于0，那么举例安装了几天，0表示当天安装
            val installDays = if (currentTime > 0L) ((System.currentTimeMillis() - currentTime) / (86400000)).toInt() else 0
            //默认值-1，那么表示这是第一次安装，需要存储当前第几天
            if (MMKV.defaultMMKV().decodeInt("app_uag_one_day_ad_key", -1) == -1) {
                // The -1 default means no day has been stored yet. The current day is recorded and
                // the daily total starts at zero.
                MMKV.defaultMMKV().encode("app_uag_one_day_ad_key", installDays)
                //将UAG的价值重置0---记录当前广告价值
                MMKV.defaultMMKV().encode("app_uag_one_day_ad_revenue_cache_key", 0.0)
            } else {
                // Days count whole 24-hour spans since install, not calendar days. For example, 50
                // hours after install gives 180000000 / 86400000 = 2. When that day number differs
                // from the stored one, the daily total is reset before this impression is added.
                if (MMKV.defaultMMKV().decodeInt("app_uag_one_day_ad_key", -1) != installDays) {
                    //1.将UAG1天内广告d价值重置0----记录每天广告总价
                    MMKV.defaultMMKV().encode("app_uag_one_day_ad_revenue_cache_key", 0.0)
                    //2.将UAG的天数重置------当前是第几天激活
                    MMKV.defaultMMKV().encode("app_uag_one_day_ad_key", installDays)
                }
            }


            //记录一天内总广告加载集合价值
            val adRevenueCacheValue =
                MMKV.defaultMMKV().decodeDouble("app_uag_one_day_ad_revenue_cache_key", 0.0) + adValueDouble
            // Normally non-null because of the containsKey check, but a JSON entry whose value is
            // null would give null here. In that case nothing is stored or sent.
            val adConfig = remoteConfigBeans[country]

            if (adConfig != null) {
                // The day total is saved only when this country has a config entry.
                MMKV.defaultMMKV().encode("app_uag_one_day_ad_revenue_cache_key", adRevenueCacheValue)

                log("2.5广告---->当前广告价值${adValue.valueMicros.toDouble() / 1000000} 记录总价值------>$adRevenueCacheValue")
                //2. 针对单个Ad，将其价值与设定的阈值进行比较，若某个阈值同时满足以下两个条件：
                // • a.  当前广告的价值<该阈值；
                // •b.  该阈值<=App当天全部广告价值之和（累加后）。
                //则上传对应的参数“ AdLTV_ OneDay_Top[5/4/3/2/1]0Percent”，值为该阈值
                //阈值定义以及参数名称上传如下：
                val adOneDayValueList = mutableListOf<Double>(
                    adConfig.AdLTV_OneDay_Top50Percent,
                    adConfig.AdLTV_OneDay_Top40Percent,
                    adConfig.AdLTV_OneDay_Top30Percent,
                    adConfig.AdLTV_OneDay_Top20Percent,
                    adConfig.AdLTV_OneDay_Top10Percent
                )
                // Each of the five thresholds is tested on its own, so one impression can send
                // several events. The same threshold can also fire again on later impressions that
                // day. For example, with a threshold of 0.05, a prior total of 0.04 and an ad
                // worth 0.02, the total becomes 0.06 and that threshold fires. A next ad worth
                // 0.01 (total 0.07) fires it again.
                adOneDayValueList.forEachIndexed { index, value ->
                    if (adValueDouble < value && adRevenueCacheValue >= value) {
                        // The event name comes from the list position, so the list order above
                        // must stay Top50, Top40, Top30, Top20, Top10. The else branch covers
                        // index 4.
                        val adValueEvent =
                            when (index) {
                                0 -> {
                                    "AdLTV_OneDay_Top50Percent"
                                }

                                1 -> {
                                    "AdLTV_OneDay_Top40Percent"
                                }

                                2 -> {
                                    "AdLTV_OneDay_Top30Percent"
                                }

                                3 -> {
                                    "AdLTV_OneDay_Top20Percent"
                                }

                                else -> {
                                    "AdLTV_OneDay_Top10Percent"
                                }
                            }
                        log("2.5上报的等级---->$adValueEvent")
                        //直接上报阈值
                        AnalyticsManager.trackEvent(adValueEvent, AnalyticsManager.Channel.ALL
                        ) {
                            putString("currency", "USD")
                            // The value sent is the threshold itself, not the ad revenue or the
                            // day total.
                            putDouble("value", value)
                        }
                    }
                }
            }
        }


        //3.0------Ad价值和超过 0.01 USD时，将其上传，并重置为0
        val repeatAdTotalValue: Double =
            MMKV.defaultMMKV().decodeDouble("app_uag_ad_revenue_cache_key", 0.0) + adValueDouble
        // This total is kept under a separate key from the per-day total and is updated on every
        // call, whatever the country or config.
        log("3.0 当前广告价值--->${adValue.valueMicros.toDouble() / 1000000}  3.0 保存的广告加载---->${
            MMKV.defaultMMKV().decodeDouble(
                "app_uag_ad_revenue_cache_key",
                0.0
            )
        } 价值和集--->$repeatAdTotalValue")
        // Once the carried total reaches 0.01, the whole total is sent. For example, 0.004 carried
        // plus 0.007 gives 0.011, so 0.011 is sent and the stored value goes back to 0.
        if (repeatAdTotalValue >= 0.01) {
            // The value sent is the full accumulated sum, which can be well above 0.01 when a
            // single impression is large.
            AnalyticsManager.trackEvent("Total_Ads_Revenue_001", AnalyticsManager.Channel.ALL
            ) {
                putString("currency", "USD")
                putDouble("value", repeatAdTotalValue)
            }
            //将当前总价值重制0
            MMKV.defaultMMKV().encode("app_uag_ad_revenue_cache_key", 0.0)
            log("3.0广告价值大于0.01,重制保存数据为---->${
                MMKV.defaultMMKV().decodeDouble(
                    "app_uag_ad_revenue_cache_key",
                    0.0
                )
            }")
        } else {
            // Below the threshold, the sum is carried forward so that small impressions add up
            // across calls and restarts.
            MMKV.defaultMMKV().encode("app_uag_ad_revenue_cache_key", repeatAdTotalValue)
            log("3.0广告价值小于0.01,继续保存数据：---->${
                MMKV.defaultMMKV().decodeDouble(
                    "app_uag_ad_revenue_cache_key",
                    0.0
                )
            }")
        }
    }

    // Debug message hook; produces no output.
    @Suppress("UNUSED_PARAMETER")
    private fun log(msg: String) {
    }
}
