/*
 * Reads app settings from Firebase Remote Config, where each setting is a Base64 string that holds
 * a JSON object. When a remote value is empty, a built-in Base64 default is used instead.
 * initRemote starts an hourly background fetch loop and then settles the notice plan and the ad
 * group. Both choices are stored (the plan in MMKV, the group through CacheStore) so they change
 * only when the matching remote values change. getAdConfig reads the group from the MMKV key
 * ad_scale_key, forces a draw when that key is 0, and returns one ad unit from the chosen config.
 * Each getter that decodes JSON catches any Throwable and returns a fixed value or null instead of
 * throwing.
 */
package com.app.clean.booster.helper

import app.activity.CacheStore
import app.activity.RemoteConfigCallbacks
import com.app.clean.booster.ad.AdBean
import com.app.clean.booster.ad.AdScaleBean
import com.app.clean.booster.analytics.AnalyticsManager
import com.google.android.gms.common.util.Base64Utils
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.random.Random

/**
 * A singleton whose only fields are the Remote Config instance and a background scope; the
 * persistent choices it makes live in MMKV and CacheStore rather than in fields.
 */
object RemoteConfigHelper {
    @JvmField
    val remoteConfig = Firebase.remoteConfig
    /**
     * Runs the polling loop off the main thread; SupervisorJob keeps one failed child from
     * cancelling the scope, and nothing in this object ever cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Each call launches a new coroutine, so calling it twice leaves two polling loops running
     * side by side.
     */
    fun initRemote() {
        scope.launch {
            // Refresh the remote config once an hour
            while (true) {
                // fetchAndActivate returns a Task at once and the loop does not wait for it, so
                // the delay starts right away; the result is ignored, and after a failed fetch
                // Firebase keeps the values it had already activated.
                remoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigCallbacks.nopCallback)
                // 60 * 60 * 1000 = 3,600,000 ms; delay suspends rather than blocking, so the IO
                // thread is free between fetches.
                delay(60 * 60 * 1000L)
            }
        }
        // Runs right after the launch, before the first fetch can finish, so it sees whatever
        // values are active at that moment, or the built-in defaults for empty ones; the return
        // values are dropped and only the stored state and analytics calls matter.
        getNoticePlan()
        chooseAdScaleGroup()
    }

    /**
     * Raw access with no Base64 decoding and no default; Firebase returns an empty string for a
     * key that has no value.
     */
    fun getRemoteValue(key: String): String = remoteConfig.getString(key)

    /**
     * Returns use_time first and interval_time second; a field missing from valid JSON comes back
     * as 0 through optInt, while a decode or parse failure gives (40, 1).
     */
    fun getNoticeConfig(): Pair<Int, Int> {
        return try {
            // Remote Config yields "" for an unset key, so ifEmpty swaps in the bundled default; a
            // non-empty but malformed remote value is not replaced and ends in the catch.
            val adConfig = remoteConfig.getString("notice_config").ifEmpty {
                "ewoJImludGVydmFsX3RpbWUiOiAxLAoJInVzZV90aW1lIjogNDAKfQ=="
            }
            // The decoded bytes become a String in the platform default charset; bad Base64 and
            // non-JSON text both throw here and are caught below.
            val objectAd = JSONObject(String(Base64Utils.decode(adConfig)))
            Pair(objectAd.optInt("use_time"), objectAd.optInt("interval_time"))
        }catch (_: Throwable){
            Pair(40,1)
        }
    }

    // Plan 0 picks a random plan once and keeps it; unknown plans return true
    fun getNoticePlan(): Boolean {
        // state is the remote plan number; a decode or parse failure gives 0, and so does valid
        // JSON without a notice_plan field, because optInt defaults to 0, so both lead to the
        // random branch.
        val state=try {
            val config = remoteConfig.getString("notice_plan_config").ifEmpty {
                "ewoJIm5vdGljZV9wbGFuIjogMgp9"
            }
            val objectAd = JSONObject(String(Base64Utils.decode(config)))
            objectAd.optInt("notice_plan")
        }catch (_: Throwable){
            0
        }

        when(state){
            2->{
                // app_notice_remote_plan_key records which remote plan was last applied, with -1
                // meaning none yet, so the stored flag is rewritten only on a first run or when
                // the plan changes.
                if (MMKV.defaultMMKV().decodeInt("app_notice_remote_plan_key",-1)!=2){
                    MMKV.defaultMMKV().encode("app_notice_remote_plan_key",2)
                    // Any reader of app_notice_plan_key then sees false; this branch itself
                    // returns false without reading the flag.
                    MMKV.defaultMMKV().encode("app_notice_plan_key",false)
                }
                // Reports the plan to analytics on every call, not only when it changes.
                AnalyticsManager.setLimitTest("2")
                return false
            }
            1->{
                if (MMKV.defaultMMKV().decodeInt("app_notice_remote_plan_key",-1)!=1){
                    MMKV.defaultMMKV().encode("app_notice_remote_plan_key",1)
                    MMKV.defaultMMKV().encode("app_notice_plan_key",true)
                }
                AnalyticsManager.setLimitTest("1")
                return true
            }
            0->{
                if (MMKV.defaultMMKV().decodeInt("app_notice_remote_plan_key",-1)!=0){
                    MMKV.defaultMMKV().encode("app_notice_remote_plan_key",0)
                    // nextBits(1) is 0 or 1, so the flag is true about half the time. For example,
                    // stored plan 1 with remote plan 0 sets the key to 0 and draws once; later
                    // calls under plan 0 skip this block.
                    MMKV.defaultMMKV().encode("app_notice_plan_key",Random(System.currentTimeMillis()).nextBits(1) != 0)
                }
                // Reads the flag back from storage, so the first call and every later call return
                // the same stored answer; false is used only if the key is absent.
                val item= MMKV.defaultMMKV().decodeBool("app_notice_plan_key",false)
               AnalyticsManager.setLimitTest(if (item) "1" else "2")
                return item
            }
            else->{
                // Nothing is written and no analytics call is made, so the stored plan and flag
                // stay as they were for when a known plan returns.
                return true
            }
        }
    }

    /**
     * Returns the noticeClick field; valid JSON without that field gives 0, while a decode or
     * parse failure gives 999.
     */
    fun getNoticeClickLimit(): Int {
        return try {
            val config = remoteConfig.getString("notice_click_config").ifEmpty {
                "ewoJIm5vdGljZUNsaWNrIjogOTk5Cn0="
            }
            val objectAd = JSONObject(String(Base64Utils.decode(config)))
            objectAd.optInt("noticeClick")
        }catch (_: Throwable){
            999
        }
    }

    /**
     * Returns the ad group (1, 2 or 3). The cached group is reused while the
     * remote scale values are unchanged; otherwise a new one is drawn by weight.
     */
    @Synchronized
    fun chooseAdScaleGroup():Int{
        // @Synchronized locks on this object, so two callers (for example initRemote's caller and
        // getAdConfig) cannot both see a changed split and draw twice.
        try {
            val larInterConfig = remoteConfig.getString("ad_scale_config").ifEmpty {
                "ewoJImFkU2NhbGVBIjogNjAsCgkiYWRTY2FsZUIiOiAyMCwKCSJhZFNjYWxlQyI6IDIwCn0="
            }
            // The 60/20/20 constructor values are overwritten by the three optInt reads below, so
            // a field missing from the JSON becomes 0 and does not keep its constructor value.
            val ad = AdScaleBean(60, 20, 20)
            val objectAd = JSONObject(String(Base64Utils.decode(larInterConfig)))
            ad.adScaleA = objectAd.optInt("adScaleA")
            ad.adScaleB = objectAd.optInt("adScaleB")
            ad.adScaleC = objectAd.optInt("adScaleC")
            // Cache key for the split; scales 60/20/20 give "60|20|20", and a change in any one
            // scale changes the string.
            val value="${ad.adScaleA}|${ad.adScaleB}|${ad.adScaleC}"
            // Both reads use the same key; when the cached string matches, no draw happens and the
            // stored group is returned.
            return if (CacheStore.getString(CacheStore.INSTANCE, "ad_plan_scan_key").isEmpty() || CacheStore.getString(CacheStore.INSTANCE, "ad_plan_scan_key") != value){
                // The drawn split is kept, so the group is drawn again only when the split changes.
                CacheStore.putString("ad_plan_scan_key", value)
                // A new Random is seeded from the current millisecond on each draw.
                val rotationRandom = Random(System.currentTimeMillis()).nextInt(0, 100)
                val limit1 = ad.adScaleA
                // If A + B exceeds 100, as with 80/30/0, the values 80..99 land in group 2 and
                // group 3 is never chosen; if A alone is 100 or more, every draw gives group 1.
                val limit2 = ad.adScaleA + ad.adScaleB
                val limit3 = ad.adScaleA + ad.adScaleB + ad.adScaleC
                // nextInt(0, 100) yields 0..99, so with scales 60/20/20 the values 0..59 give
                // group 1, 60..79 group 2 and 80..99 group 3. Any value from A + B on lands in
                // group 3, even when C is 0.
                if(rotationRandom < limit1){
                    // Stored through CacheStore.setAdScale; the unchanged-split branch below reads
                    // it back through CacheStore.getAdScale.
                    CacheStore.setAdScale(1)
                    1
                } else if (rotationRandom < limit2){
                    CacheStore.setAdScale(2)
                    2
                }else {
                    CacheStore.setAdScale(3)
                    3
                }
            }else {
                // The split is unchanged, so the group comes from CacheStore with no new draw.
                CacheStore.getAdScale()
            }
        }catch (_: Throwable){
            // Parsing comes before both cache writes, so a decode or parse failure returns 1 and
            // leaves the cached split and group untouched.
            return 1
        }
    }


    // Returns lockNotice and showLimit
    fun getLockNoticeConfig(): Pair<Int, Int> {
        // Missing fields in valid JSON give 0, while a decode or parse failure gives (5, 41).
        return try {
            val lockNotice = remoteConfig.getString("lock_notice_config").ifEmpty {
                "ewoJImxvY2tOb3RpY2UiOiA1CiAgICAgICAgInNob3dMaW1pdCI6NDEKfQ=="
            }
            val objectAd = JSONObject(String(Base64Utils.decode(lockNotice)))
            Pair(objectAd.optInt("lockNotice"), objectAd.optInt("showLimit"))
        }catch (_: Throwable){
            Pair(5,41)
        }
    }

    /**
     * optBoolean gives false when isInstall is absent from valid JSON, but a decode or parse
     * failure returns true, so the two kinds of bad input give opposite answers.
     */
    fun isInstall():Boolean{
        return try {
            val inAd = remoteConfig.getString("ad_click_config").ifEmpty {
                "ewoJImlzSW5zdGFsbCI6IHRydWUKfQ=="
            }
            val objInstall= JSONObject(String(Base64Utils.decode(inAd)))
            objInstall.optBoolean("isInstall")
        }catch (_: Throwable){
            true
        }
    }



    /**
     * Returns the ad unit stored under adType inside the "max" object of the current group's
     * config, or null when that object is missing or any step throws.
     */
    fun getAdConfig(adType:String): AdBean?{
        try {
            // A 0 here means no group has been recorded in MMKV yet, so a draw is forced; its
            // return value is not used, and the key is read again just below.
            if ( MMKV.defaultMMKV().decodeInt("ad_scale_key", 0) == 0){
                chooseAdScaleGroup()
            }
            val adConfig :String
            // Groups 2 and 3 select configs b and c; every other value, including 1 and a key that
            // is still 0, falls to config a.
            when(MMKV.defaultMMKV().decodeInt("ad_scale_key", 0)){
                2->{
                    // The analytics label is set before any parsing, so it is reported even when
                    // this call goes on to return null.
                    AnalyticsManager.setAdverTest("b")
                    adConfig=remoteConfig.getString("ad_scale_b_config").ifEmpty {
                        "ewoJInNob3dMaW1pdCI6IDMwLAoJImNsaWNrTGltaXQiOiA1LAoJImFkbW9iIjogewoJCSJsb2FkaW5nIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNTY5MDYzNjM3MyIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTMyNDAxNTk1MyIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvOTAxMDkzNDI4MSIsCgkJCQkic29ydCI6IDQsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDc5MjQ4NzY3MSIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJyZXN1bHQiOiBbewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC8xNzUxMzkxMzY3IiwKCQkJCSJzb3J0IjogMSwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC83OTc2NTA1NDc3IiwKCQkJCSJzb3J0IjogNCwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC8yMTA2NjE0NTg0IiwKCQkJCSJzb3J0IjogOCwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC84NDgwNDUxMjQ2IiwKCQkJCSJzb3J0IjogOSwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfQoJCV0sCgkJImJhY2tIb21lIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDU0MTIwNjIzMSIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvOTg5MjIyMjM3MyIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTg5MDk5MjE2NCIsCgkJCQkic29ydCI6IDMsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDAzNzI2MDQ2MyIsCgkJCQkic29ydCI6IDMsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJndWlkZUNsZWFuIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNTAzMjE2MDgyNiIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDc4OTY5OTgxNSIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzA3NDQ4NzM0OSIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvOTEyMjA2NjE4MiIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJmdW5NYWluIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNTAzMjE2MDgyNiIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDc4OTY5OTgxNSIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzA3NDQ4NzM0OSIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvOTEyMjA2NjE4MiIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJyZXN1bHROIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDc1NzkxMDIyNiIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJuIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMjg0NDk4MTE4MSIsCgkJCQkic29ydCI6IDQsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNjU5MjY1NDUwNSIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDQwNjU1NjQzOSIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldCgl9LAoJIm1heCI6IHsKCQkiaW50ZXJzdGl0aWFsIjogewoJCQkiaWQiOiAiZDU3NTNhZDYzNzdhM2QzNyIsCgkJCSJzb3J0IjogMSwKCQkJInR5cGUiOiAiaSIsCgkJCSJzb3VyY2UiOiAibWF4IgoJCX0sCgkJInJlc3VsdE4iOiB7CgkJCSJpZCI6ICI5NWRkMTkzZDY1MTQ4YTMxIiwKCQkJInNvcnQiOiAxLAoJCQkidHlwZSI6ICJuIiwKCQkJInNvdXJjZSI6ICJtYXgiCgkJfQoJfQp9"
                    }
                }
                3->{
                    AnalyticsManager.setAdverTest("c")
                    adConfig=remoteConfig.getString("ad_scale_c_config").ifEmpty {
                        "ewoJInNob3dMaW1pdCI6IDMwLAoJImNsaWNrTGltaXQiOiA1LAoJImFkbW9iIjogewoJCSJsb2FkaW5nIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTMzNjQ1ODM5NyIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzE1MDUwODk2NiIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNTgzNzQyNzI5OCIsCgkJCQkic29ydCI6IDQsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNTMzNjQ5NDcyOSIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJyZXN1bHQiOiBbewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC85MDIzMzc2NzI1IiwKCQkJCSJzb3J0IjogMSwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC81NTc1MDg2MzA5IiwKCQkJCSJzb3J0IjogNCwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC84MjcyMDE4OTQ2IiwKCQkJCSJzb3J0IjogOCwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC8yOTQ4OTIyOTYwIiwKCQkJCSJzb3J0IjogOSwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfQoJCV0sCgkJImJhY2tIb21lIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNTExMzEzMzQ0OCIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTQ0NDI2OTYwMiIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNTg1MTUwMDA0MCIsCgkJCQkic29ydCI6IDMsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTI1MjY5NzkxNSIsCgkJCQkic29ydCI6IDMsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJndWlkZUNsZWFuIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMjM0NzM2OTMwNiIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTI3Mjg3OTIxOCIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzQwODEyNDI5MCIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzQwODEyNDI5MCIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJmdW5NYWluIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMjM0NzM2OTMwNiIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTI3Mjg3OTIxOCIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzQwODEyNDI5MCIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzQwODEyNDI5MCIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJyZXN1bHROIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzQzNDk2Mjg4OCIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJuIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMjU5MzY5OTc0NyIsCgkJCQkic29ydCI6IDQsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTMyODcxOTUzNiIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvODQzNTY3MDQ3NiIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldCgl9LAoJIm1heCI6IHsKCQkiaW50ZXJzdGl0aWFsIjogewoJCQkiaWQiOiAiMDI2Nzc4NjM4YTIzYmRhMiIsCgkJCSJzb3J0IjogMSwKCQkJInR5cGUiOiAiaSIsCgkJCSJzb3VyY2UiOiAibWF4IgoJCX0sCgkJInJlc3VsdE4iOiB7CgkJCSJpZCI6ICI5NWRkMTkzZDY1MTQ4YTMxIiwKCQkJInNvcnQiOiAxLAoJCQkidHlwZSI6ICJuIiwKCQkJInNvdXJjZSI6ICJtYXgiCgkJfQoJfQp9"
                    }
                }
                else ->{
                    AnalyticsManager.setAdverTest("a")
                    adConfig=remoteConfig.getString("ad_scale_a_config").ifEmpty {
                        "ewoJInNob3dMaW1pdCI6IDMwLAoJImNsaWNrTGltaXQiOiA1LAoJImFkbW9iIjogewoJCSJsb2FkaW5nIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMzAyMDg4NzgwNiIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvODk3NzAwMzYzOSIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTcwNzgwNjEzNSIsCgkJCQkic29ydCI6IDQsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvODA4MTY0Mjc5NSIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJyZXN1bHQiOiBbewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC8yNDExNTk1Mjg4IiwKCQkJCSJzb3J0IjogMSwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC8xNTE2MjM0NDQ4IiwKCQkJCSJzb3J0IjogNCwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC82MTU5MjY4NjAyIiwKCQkJCSJzb3J0IjogOCwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC81ODg3ODA1ODY0IiwKCQkJCSJzb3J0IjogOSwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfQoJCV0sCgkJImJhY2tIb21lIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDU3MDg1NDc2NiIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTk0ODU2MDg1NyIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzkwNDQ2NzI1MyIsCgkJCQkic29ydCI6IDMsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTk0NDY5MTQyOCIsCgkJCQkic29ydCI6IDMsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJndWlkZUNsZWFuIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDcxMDQ1NTU2NCIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvODMxODUyODA4MiIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvODMyMjM5NzUxMyIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTQ1MDczOTU0OSIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJmdW5NYWluIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDcxMDQ1NTU2NCIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvODMxODUyODA4MiIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvODMyMjM5NzUxMyIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTQ1MDczOTU0OSIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJyZXN1bHROIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNjMxOTkyMjg0NCIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJuIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMjA4NDI5MjIyMyIsCgkJCQkic29ydCI6IDQsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMjczODg5ODM0OSIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTE0NzQ4NzIxOSIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldCgl9LAoJIm1heCI6IHsKCQkiaW50ZXJzdGl0aWFsIjogewoJCQkiaWQiOiAiMDY5OWY1YjRkZjNmODRkOCIsCgkJCSJzb3J0IjogMSwKCQkJInR5cGUiOiAiaSIsCgkJCSJzb3VyY2UiOiAibWF4IgoJCX0sCgkJInJlc3VsdE4iOiB7CgkJCSJpZCI6ICIwMWQ1ZmJiOGRiODdhM2NjIiwKCQkJInNvcnQiOiAxLAoJCQkidHlwZSI6ICJuIiwKCQkJInNvdXJjZSI6ICJtYXgiCgkJfQoJfQp9"
                    }
                }
            }

            // The whole config is decoded and parsed again on every call; only the object under
            // "max" is used.
            val objectAd = JSONObject(String(Base64Utils.decode(adConfig)))
            val objectMax=objectAd.optJSONObject("max")
            objectMax?.let {
                // optJSONObject returns null when adType is not a key of the max object; the next
                // line then throws NullPointerException, which the catch turns into null.
                val objectTemp=it.optJSONObject(adType)
                val id=objectTemp.optString("id")
                // A missing sort gives 0, and missing string fields give "" through optString, so
                // a partly filled entry still yields an AdBean.
                val sort=objectTemp.optInt("sort")
                val type=objectTemp.optString("type")
                val source=objectTemp.optString("source")
                return AdBean(id,sort,type,source)
            }?: run {
                return null
            }
        }catch (_: Throwable){
            // Catches bad Base64, bad JSON and a missing adType entry alike, so callers cannot
            // tell these cases apart from a null result.
            return null
        }
    }
}
