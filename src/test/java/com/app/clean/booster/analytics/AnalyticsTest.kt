/*
 * Runs the app's analytics paths against a local server under Robolectric: events routed to
 * Firebase and the TBA endpoint, failed uploads kept in RecordDatabase and resent, the
 * install-referrer plan, remote config, the IP country lookup and the cloak result. startServer
 * points the TBA, IP and cloak URLs at the server and supplies a Facebook campaign referrer before
 * any test; stopServer restores the closed address and clears the rest. Tests read uploads from
 * server.tbaBodies, stored state from MMKV and recorded Firebase events, waiting with waitFor
 * because the app does this work in the background.
 */
package com.app.clean.booster.analytics

import app.activity.CacheStore
import com.app.clean.booster.App
import com.app.clean.booster.analytics.room.RecordDatabase
import com.app.clean.booster.analytics.room.RoomUtils
import com.app.clean.booster.analytics.tba.TBAManager
import com.app.clean.booster.cloak.CloakManager
import com.app.clean.booster.helper.RemoteConfigHelper
import com.app.clean.booster.waitFor
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.Continuation
import okhttp3.OkHttpClient
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.LocalServer
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    companion object {
        private lateinit var server: LocalServer
        /**
         * Loopback port 9, used wherever an upload has to fail; stopServer leaves it set for later
         * classes.
         */
        private const val CLOSED = "http://127.0.0.1:9/tba"

        /** The app starts against the local server, installed from a Facebook campaign. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LocalServer(0, "US", "2", false)
            System.setProperty("deepbooster.tba.url", server.url("/tba"))
            System.setProperty("deepbooster.ip.url", server.url("/ip"))
            System.setProperty("deepbooster.cloak.url", server.url("/cloak"))
            // installReferrerDecidesThePlan expects this referrer to store fb under
            // app_tp_check_key and to show fb4a in the pi event.
            System.setProperty("deepbooster.install.referrer", "utm_source=apps.facebook.com&utm_campaign=fb4a")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.setProperty("deepbooster.tba.url", CLOSED)
            System.setProperty("deepbooster.ip.url", "http://127.0.0.1:9/ip")
            // Cloak URL and referrer are cleared rather than redirected, so later classes run
            // without them.
            System.clearProperty("deepbooster.cloak.url")
            System.clearProperty("deepbooster.install.referrer")
        }
    }

    @get:Rule
    val tmp = TemporaryFolder()
    private val analytics get() = FirebaseAnalytics.getInstance(App.appContext)
    private val mmkv get() = MMKV.defaultMMKV()

    /**
     * Returns the first upload that is a JSON object naming the event in its jackass field; array
     * bodies from resends are skipped.
     */
    private fun tbaEvent(name: String): JsonObject? = server.tbaBodies.map { JsonParser.parseString(it) }
        .firstOrNull { it.isJsonObject && it.asJsonObject.get("jackass")?.asString == name }?.asJsonObject

    /** Every connection the TBA reports used is back in the pool, so each response was closed. */
    private fun connectionsReleased() {
        @Suppress("UNCHECKED_CAST")
        val client = TBAManager::class.java.getDeclaredField("httpClient\$delegate").apply { isAccessible = true }.get(TBAManager) as Lazy<OkHttpClient>
        // A count above zero proves a connection was used; all of them idle means no response is
        // still open.
        waitFor { client.value.connectionPool.run { connectionCount() > 0 && idleConnectionCount() == connectionCount() } }
    }

    /**
     * Bodies of every report still in the database; a missing database or DAO counts as empty.
     */
    private fun stored() = RecordDatabase.instance?.reportDao?.getAll().orEmpty().map { it.body.orEmpty() }

    @Test
    fun eventsGoToTheirChannels() {
        // On only while these three calls run, so every _mg copy checked below comes from them.
        AnalyticsManager.mirrorEnabled = true
        // No channel given: the checks below show such an event reaches Firebase but not TBA.
        AnalyticsManager.trackEvent("t_fb") { putString("k", "v") }
        AnalyticsManager.trackEvent("t_tba", AnalyticsManager.Channel.TBA)
        AnalyticsManager.trackEvent("t_all", AnalyticsManager.Channel.ALL) { putString("k", "w") }
        AnalyticsManager.mirrorEnabled = false

        waitFor { tbaEvent("t_tba") != null && tbaEvent("t_all") != null }
        val fb = analytics.events.map { it.first }
        // The _ty copies are expected only while the install days read 0.
        val firstDay = AnalyticsUtils.getInstallDays() == "0"
        for (name in listOf("t_fb", "t_all", "t_tba")) {
            // Every name but t_tba reaches Firebase, and all three still get an _mg copy there.
            assertEquals(name != "t_tba", name in fb)
            assertTrue("${name}_mg" in fb)
            assertEquals(firstDay, "${name}_ty" in fb && "${name}_mg_ty" in fb)
        }
        assertEquals("v", analytics.events.first { it.first == "t_fb" }.second.getString("k"))
        assertNull(tbaEvent("t_fb"))
        assertEquals(AnalyticsUtils.getInstallDays(), analytics.userProperties["rn_d"])
        val body = tbaEvent("t_all")!!
        // Bundle keys reach the TBA body with a >rove suffix, so k arrives as k>rove.
        assertEquals("w", body.get("k>rove").asString)
        assertEquals("com.free.deepbooster", body.get("typhoon").asString)
        assertEquals(AnalyticsUtils.getAndroidId(), body.get("douse").asString)
        connectionsReleased()
    }

    @Test
    fun aFailedUploadIsKeptForLater() {
        // Points uploads at the closed port, so this event's upload fails and its body must be
        // kept in the database.
        System.setProperty("deepbooster.tba.url", CLOSED)
        try {
            AnalyticsManager.trackEvent("t_lost", AnalyticsManager.Channel.TBA)
            waitFor { stored().any { "t_lost" in it } }
        } finally {
            // Restored in finally so later tests upload to the server even if the wait times out.
            System.setProperty("deepbooster.tba.url", server.url("/tba"))
        }
    }

    @Test
    fun storedReportsAreResentAsOneArrayAndDropped() {
        // Two stored bodies holding only an event name.
        RoomUtils.addReportFail("""{"jackass":"t_r1"}""")
        RoomUtils.addReportFail("""{"jackass":"t_r2"}""")

        // only the resend that the app's start repeats every 60 s
        val resend = TBAManager::class.java.getDeclaredMethod("getFailList", Continuation::class.java).apply { isAccessible = true }
        // Reflection sees the suspend function with a trailing Continuation;
        // suspendCoroutineUninterceptedOrReturn passes it runBlocking's continuation and returns
        // its result or suspends until it resumes.
        runBlocking { suspendCoroutineUninterceptedOrReturn<Any?> { resend.invoke(TBAManager, it) } }

        // Both stored bodies go up together in one JSON array, told apart from single events by
        // the leading bracket.
        waitFor { server.tbaBodies.any { it.startsWith("[") && "t_r1" in it && "t_r2" in it } }
        // After the resend the stored bodies are gone from the database.
        waitFor { stored().none { "t_r" in it } }
        connectionsReleased()
    }

    @Test
    fun installReferrerDecidesThePlan() {
        // asked by the app's own start
        waitFor { mmkv.decodeBool("app_install_referrer_key", false) && mmkv.decodeBool("app_user_plan_key", false) }
        // The Facebook referrer set in startServer leads to fb here.
        assertEquals("fb", mmkv.decodeString("app_tp_check_key"))
        waitFor { tbaEvent("pi") != null }
        // The pi event carries the referrer text, so its chic field contains the campaign fb4a.
        assertTrue("fb4a" in tbaEvent("pi")!!.get("chic").asString)
    }

    private fun b64(json: String) = Base64.getEncoder().encodeToString(json.toByteArray())

    @Test
    fun fetchedRemoteConfigTakesEffect() {
        val console = tmp.newFile()
        // Weights 0, 100 and 0 for groups a, b and c make the draw certain: chooseAdScaleGroup
        // must give 2 and store the weights as 0|100|0.
        console.writeText("notice_plan_config=${b64("""{"notice_plan":1}""")}\n" +
            "ad_scale_config=${b64("""{"adScaleA":0,"adScaleB":100,"adScaleC":0}""")}\n")
        System.setProperty("deepbooster.remote.config", console.path)
        try {
            // initRemote fetches and applies in the background, hence the waits below.
            RemoteConfigHelper.initRemote()
            waitFor { RemoteConfigHelper.getRemoteValue("ad_scale_config").isNotEmpty() }
            waitFor { mmkv.decodeInt("app_notice_remote_plan_key", -1) == 1 }
            // Remote plan 1 also turns app_notice_plan_key on.
            assertTrue(mmkv.decodeBool("app_notice_plan_key", false))
            assertEquals(2, RemoteConfigHelper.chooseAdScaleGroup())
            assertEquals("0|100|0", CacheStore.getString(CacheStore.INSTANCE, "ad_plan_scan_key"))
        } finally {
            // Blanks the file and activates again before the property is cleared, so the next test
            // fetches no config.
            console.writeText("")
            RemoteConfigHelper.remoteConfig.fetchAndActivate()
            System.clearProperty("deepbooster.remote.config")
        }
    }

    @Test
    fun ipCountryAndIpAreStored() {
        // An empty stored country makes getIpCountry ask the server's /ip.
        mmkv.encode("app_device_ip_country_key", "")
        assertEquals("US", runBlocking { HttpHelper.getIpCountry() })
        assertEquals("US", mmkv.decodeString("app_device_ip_country_key"))
        assertEquals("127.0.0.1", mmkv.decodeString("app_device_ip_key"))
        assertEquals("127.0.0.1", AnalyticsManager.ipCache)

        // a reply that isn't JSON ends the lookup with no country
        mmkv.encode("app_device_ip_country_key", "")
        // The /cloak reply is not JSON; withTimeoutOrNull turns a hang into null after 5 s,
        // failing the check instead of blocking the run.
        System.setProperty("deepbooster.ip.url", server.url("/cloak"))
        try {
            assertEquals("", runBlocking { withTimeoutOrNull(5000) { HttpHelper.getIpCountry() } })
        } finally {
            // Restored in finally so later tests reach /ip again.
            System.setProperty("deepbooster.ip.url", server.url("/ip"))
        }
    }

    @Test
    fun cloakVerdictIsStored() {
        // fetchCloak works in the background; -1 is only the read default, and the wait ends once
        // the stored verdict is 2.
        CloakManager.fetchCloak()
        waitFor { mmkv.decodeInt("user_cloak_key", -1) == 2 }
    }
}
