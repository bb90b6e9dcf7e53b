/*
 * Holds static ad helpers that keep no per-instance state. They report the network type, test for
 * an http(s) URL, build a channel from capacity and overflow settings, and close a resource while
 * dropping checked exceptions. The daily ad cap shares state with the two counter getters through
 * the default MMKV store: one timestamp key and two counter keys. The cap zeroes both counters
 * once more than a day has passed since the stored timestamp. It then compares them with show and
 * click limits read from a remote-config string picked by an A/B group value, also kept in MMKV,
 * with a built-in Base64 JSON fallback for each group.
 */
package app.ads.util;

import android.content.Context;
import android.text.TextUtils;

import com.app.clean.booster.analytics.AnalyticsManager;
import com.app.clean.booster.helper.RemoteConfigHelper;
import com.google.android.gms.common.util.Base64Utils;
import com.tencent.mmkv.MMKV;

import java.io.Closeable;

import kotlin.Pair;

import kotlinx.coroutines.channels.BufferOverflow;

import network.NetworkStateHelper;

import org.json.JSONObject;

import kotlin.text.Charsets;

import y9.c_2;
import y9.d_2;
import y9.j_2;
import y9.k_2;
import y9.q_2;

/**
 * Every member is static, so callers never need an instance to use these helpers.
 */
public final class AdUtils {

    /**
     * Being volatile, a reference written by one thread is seen by reads on other threads without
     * extra locking.
     */
    public static volatile AdUtils instance;

    public static int getConnectionType(Context context) {
        // Hands the helper 60000L as its second argument and returns its int code unchanged;
        // isWifiConnected compares that code with a fixed value.
        return NetworkStateHelper.getNetworkType(context, 60000L);
    }

    public static boolean isHttpUrl(String str) {
        return !TextUtils.isEmpty(str) && (str.startsWith("http://") || str.startsWith("https://"));
    }

    public static boolean isWifiConnected(Context context) {
        // Yields true only when the code equals exactly 4; every other code, including 0 or a
        // negative one, yields false.
        if (getConnectionType(context) == 4) {
            return true;
        }
        return false;
    }

    public static final boolean isAdLimitReached() {
        // Reset the daily show and click counters once a day has passed
        if (System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong("app_ad_time_limit_key", 0L) > 86400000L) {
            // A missing timestamp decodes as 0, so the first call ever resets both counters and
            // stores the current time. The test is strictly greater, so exactly one day elapsed
            // does not reset yet. A clock moved backwards gives a negative difference and no
            // reset. The window runs from the moment of the last reset, not from midnight.
            MMKV.defaultMMKV().encode("app_ad_time_limit_key", System.currentTimeMillis());
            MMKV.defaultMMKV().encode("app_ad_show_limit_key", 0);
            MMKV.defaultMMKV().encode("app_ad_click_limit_key", 0);
        }
        // The first value is the show limit and the second the click limit; both are compared with
        // the stored counters below.
        Pair<Integer, Integer> pair;
        String adTest;
        try {
            int scale = MMKV.defaultMMKV().decodeInt("ad_scale_key", 0);
            // A stored value of 0 means no A/B group has been picked yet, so the remote-config
            // helper is asked to pick one before the switch reads the key again.
            if (scale == 0) {
                RemoteConfigHelper.INSTANCE.chooseAdScaleGroup();
            }
            // The key is read a second time so the switch sees whatever the group choice stored. A
            // value of 2 selects group b and 3 selects group c; any other value, including one
            // still 0, falls to group a.
            switch (MMKV.defaultMMKV().decodeInt("ad_scale_key", 0)) {
                case 2:
                    // The analytics group tag is set on every call, not only when the group is
                    // first chosen.
                    AnalyticsManager.INSTANCE.setAdverTest("b");
                    adTest = RemoteConfigHelper.remoteConfig.getString("ad_scale_b_config");
                    // An empty remote value means the key has no usable content, so the group's
                    // built-in Base64 JSON is used in its place.
                    if (adTest.length() == 0) {
                        adTest = "ewoJInNob3dMaW1pdCI6IDMwLAoJImNsaWNrTGltaXQiOiA1LAoJImFkbW9iIjogewoJCSJsb2FkaW5nIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNTY5MDYzNjM3MyIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTMyNDAxNTk1MyIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvOTAxMDkzNDI4MSIsCgkJCQkic29ydCI6IDQsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDc5MjQ4NzY3MSIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJyZXN1bHQiOiBbewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC8xNzUxMzkxMzY3IiwKCQkJCSJzb3J0IjogMSwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC83OTc2NTA1NDc3IiwKCQkJCSJzb3J0IjogNCwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC8yMTA2NjE0NTg0IiwKCQkJCSJzb3J0IjogOCwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC84NDgwNDUxMjQ2IiwKCQkJCSJzb3J0IjogOSwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfQoJCV0sCgkJImJhY2tIb21lIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDU0MTIwNjIzMSIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvOTg5MjIyMjM3MyIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTg5MDk5MjE2NCIsCgkJCQkic29ydCI6IDMsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDAzNzI2MDQ2MyIsCgkJCQkic29ydCI6IDMsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJndWlkZUNsZWFuIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNTAzMjE2MDgyNiIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDc4OTY5OTgxNSIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzA3NDQ4NzM0OSIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvOTEyMjA2NjE4MiIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJmdW5NYWluIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNTAzMjE2MDgyNiIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDc4OTY5OTgxNSIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzA3NDQ4NzM0OSIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvOTEyMjA2NjE4MiIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJyZXN1bHROIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDc1NzkxMDIyNiIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJuIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMjg0NDk4MTE4MSIsCgkJCQkic29ydCI6IDQsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNjU5MjY1NDUwNSIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDQwNjU1NjQzOSIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldCgl9LAoJIm1heCI6IHsKCQkiaW50ZXJzdGl0aWFsIjogewoJCQkiaWQiOiAiZDU3NTNhZDYzNzdhM2QzNyIsCgkJCSJzb3J0IjogMSwKCQkJInR5cGUiOiAiaSIsCgkJCSJzb3VyY2UiOiAibWF4IgoJCX0sCgkJInJlc3VsdE4iOiB7CgkJCSJpZCI6ICI5NWRkMTkzZDY1MTQ4YTMxIiwKCQkJInNvcnQiOiAxLAoJCQkidHlwZSI6ICJuIiwKCQkJInNvdXJjZSI6ICJtYXgiCgkJfQoJfQp9";
                    }
                    break;

                case 3:
                    AnalyticsManager.INSTANCE.setAdverTest("c");
                    adTest = RemoteConfigHelper.remoteConfig.getString("ad_scale_c_config");
                    if (adTest.length() == 0) {
                        adTest = "ewoJInNob3dMaW1pdCI6IDMwLAoJImNsaWNrTGltaXQiOiA1LAoJImFkbW9iIjogewoJCSJsb2FkaW5nIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTMzNjQ1ODM5NyIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzE1MDUwODk2NiIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNTgzNzQyNzI5OCIsCgkJCQkic29ydCI6IDQsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNTMzNjQ5NDcyOSIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJyZXN1bHQiOiBbewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC85MDIzMzc2NzI1IiwKCQkJCSJzb3J0IjogMSwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC81NTc1MDg2MzA5IiwKCQkJCSJzb3J0IjogNCwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC84MjcyMDE4OTQ2IiwKCQkJCSJzb3J0IjogOCwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC8yOTQ4OTIyOTYwIiwKCQkJCSJzb3J0IjogOSwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfQoJCV0sCgkJImJhY2tIb21lIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNTExMzEzMzQ0OCIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTQ0NDI2OTYwMiIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNTg1MTUwMDA0MCIsCgkJCQkic29ydCI6IDMsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTI1MjY5NzkxNSIsCgkJCQkic29ydCI6IDMsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJndWlkZUNsZWFuIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMjM0NzM2OTMwNiIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTI3Mjg3OTIxOCIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzQwODEyNDI5MCIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzQwODEyNDI5MCIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJmdW5NYWluIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMjM0NzM2OTMwNiIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTI3Mjg3OTIxOCIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzQwODEyNDI5MCIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzQwODEyNDI5MCIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJyZXN1bHROIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzQzNDk2Mjg4OCIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJuIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMjU5MzY5OTc0NyIsCgkJCQkic29ydCI6IDQsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTMyODcxOTUzNiIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvODQzNTY3MDQ3NiIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldCgl9LAoJIm1heCI6IHsKCQkiaW50ZXJzdGl0aWFsIjogewoJCQkiaWQiOiAiMDI2Nzc4NjM4YTIzYmRhMiIsCgkJCSJzb3J0IjogMSwKCQkJInR5cGUiOiAiaSIsCgkJCSJzb3VyY2UiOiAibWF4IgoJCX0sCgkJInJlc3VsdE4iOiB7CgkJCSJpZCI6ICI5NWRkMTkzZDY1MTQ4YTMxIiwKCQkJInNvcnQiOiAxLAoJCQkidHlwZSI6ICJuIiwKCQkJInNvdXJjZSI6ICJtYXgiCgkJfQoJfQp9";
                    }
                    break;

                default:
                    AnalyticsManager.INSTANCE.setAdverTest("a");
                    adTest = RemoteConfigHelper.remoteConfig.getString("ad_scale_a_config");
                    if (adTest.length() == 0) {
                        adTest = "ewoJInNob3dMaW1pdCI6IDMwLAoJImNsaWNrTGltaXQiOiA1LAoJImFkbW9iIjogewoJCSJsb2FkaW5nIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMzAyMDg4NzgwNiIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvODk3NzAwMzYzOSIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTcwNzgwNjEzNSIsCgkJCQkic29ydCI6IDQsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvODA4MTY0Mjc5NSIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJyZXN1bHQiOiBbewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC8yNDExNTk1Mjg4IiwKCQkJCSJzb3J0IjogMSwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC8xNTE2MjM0NDQ4IiwKCQkJCSJzb3J0IjogNCwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC82MTU5MjY4NjAyIiwKCQkJCSJzb3J0IjogOCwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfSwKCQkJewoJCQkJImlkIjogImNhLWFwcC1wdWItODAzMDk0NTk3OTUwOTcwMC81ODg3ODA1ODY0IiwKCQkJCSJzb3J0IjogOSwKCQkJCSJ0eXBlIjogImkiLAoJCQkJInNvdXJjZSI6ICJhZG1vYiIKCQkJfQoJCV0sCgkJImJhY2tIb21lIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDU3MDg1NDc2NiIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTk0ODU2MDg1NyIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNzkwNDQ2NzI1MyIsCgkJCQkic29ydCI6IDMsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTk0NDY5MTQyOCIsCgkJCQkic29ydCI6IDMsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJndWlkZUNsZWFuIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDcxMDQ1NTU2NCIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvODMxODUyODA4MiIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvODMyMjM5NzUxMyIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTQ1MDczOTU0OSIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJmdW5NYWluIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNDcxMDQ1NTU2NCIsCgkJCQkic29ydCI6IDIsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvODMxODUyODA4MiIsCgkJCQkic29ydCI6IDUsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvODMyMjM5NzUxMyIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTQ1MDczOTU0OSIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldLAoJCSJyZXN1bHROIjogW3sKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvNjMxOTkyMjg0NCIsCgkJCQkic29ydCI6IDEsCgkJCQkidHlwZSI6ICJuIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMjA4NDI5MjIyMyIsCgkJCQkic29ydCI6IDQsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMjczODg5ODM0OSIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0sCgkJCXsKCQkJCSJpZCI6ICJjYS1hcHAtcHViLTgwMzA5NDU5Nzk1MDk3MDAvMTE0NzQ4NzIxOSIsCgkJCQkic29ydCI6IDYsCgkJCQkidHlwZSI6ICJpIiwKCQkJCSJzb3VyY2UiOiAiYWRtb2IiCgkJCX0KCQldCgl9LAoJIm1heCI6IHsKCQkiaW50ZXJzdGl0aWFsIjogewoJCQkiaWQiOiAiMDY5OWY1YjRkZjNmODRkOCIsCgkJCSJzb3J0IjogMSwKCQkJInR5cGUiOiAiaSIsCgkJCSJzb3VyY2UiOiAibWF4IgoJCX0sCgkJInJlc3VsdE4iOiB7CgkJCSJpZCI6ICIwMWQ1ZmJiOGRiODdhM2NjIiwKCQkJInNvcnQiOiAxLAoJCQkidHlwZSI6ICJuIiwKCQkJInNvdXJjZSI6ICJtYXgiCgkJfQoJfQp9";
                    }
                    break;
            }
            // Each branch leaves a Base64 string here. If decoding or JSON parsing fails, or
            // anything else in the try block throws, control goes to the catch.
            byte[] decode = Base64Utils.decode(adTest);
            JSONObject optJSONObject = new JSONObject(new String(decode, Charsets.UTF_8));
            // optInt returns 0 for a missing or non-numeric key, so a config without showLimit or
            // clickLimit acts as a zero limit and the method reports the cap as reached.
            pair = new Pair<>(optJSONObject.optInt("showLimit"), optJSONObject.optInt("clickLimit"));
        } catch (Throwable th) {
            // A failure yields limits of 0 and 0. With non-negative counters both comparisons
            // below then fail, so errors block ads instead of letting them through.
            pair = new Pair<>(0, 0);
        }
        // Ads stay allowed only while both counters are under their limits. For example, with
        // limits 20 and 4, 12 shows and 3 clicks return false, but a 4th click makes 4 < 4 false
        // and the method returns true.
        if (getAdShowCount() < pair.getFirst() && getAdClickCount() < pair.getSecond()) {
            return false;
        }
        return true;
    }

    public static final int getAdShowCount() {
        // Returns 0 when the key is absent. In this class the counter is only read here and zeroed
        // by the daily reset.
        return MMKV.defaultMMKV().decodeInt("app_ad_show_limit_key", 0);
    }

    public static final int getAdClickCount() {
        // Returns 0 when the key is absent. Like the show counter, it is zeroed by the daily reset
        // and compared with clickLimit.
        return MMKV.defaultMMKV().decodeInt("app_ad_click_limit_key", 0);
    }

    /**
     * Picks a channel implementation from capacity and overflow policy, after mask bits optionally
     * override both arguments. Capacity -2 and -1 are special values, 0 and Integer.MAX_VALUE get
     * their own types, and every other value gets a buffered channel of that size. For example,
     * createChannel(5, DROP_LATEST, 2) forces SUSPEND and returns a buffer of 5 with SUSPEND,
     * while mask 3 forces capacity 0 and SUSPEND and takes the unbuffered suspend path.
     */
    public static d_2 createChannel(int capacity, BufferOverflow onBufferOverflow, int mask) {
        // Bit 1 of the mask discards the given capacity and uses 0; bit 2 discards the given
        // policy and uses SUSPEND. Higher bits are ignored.
        if ((mask & 1) != 0) {
            capacity = 0;
        }

        if ((mask & 2) != 0) {
            onBufferOverflow = BufferOverflow.SUSPEND;
        }

        d_2 channel;
        // -2 selects the default capacity, -1 is conflated
        if (capacity != -2) {
            if (capacity != -1) {
                // Capacity 0 has no buffer only when senders suspend. With any dropping policy it
                // needs room for one element, so it becomes a buffer of size 1 with that policy.
                if (capacity == 0) {
                    d_2 unbuffered;
                    if (onBufferOverflow == BufferOverflow.SUSPEND) {
                        unbuffered = new q_2<>(null);
                    } else {
                        unbuffered = new c_2<>(1, onBufferOverflow, null);
                    }

                    channel = unbuffered;
                } else if (capacity == Integer.MAX_VALUE) {
                    channel = new k_2<>(null);
                } else if (capacity == 1 && onBufferOverflow == BufferOverflow.DROP_OLDEST) {
                    channel = new j_2<>(null);
                } else {
                    // Every remaining capacity reaches here unchanged, together with the policy.
                    // This includes positive sizes other than the cases above and negative values
                    // other than -1 and -2.
                    channel = new c_2<>(capacity, onBufferOverflow, null);
                }
            } else {
                // The conflated capacity accepts only SUSPEND. Any other policy throws before a
                // channel is built, including one that mask bit 2 did not override.
                if (!(onBufferOverflow == BufferOverflow.SUSPEND)) {
                    String message = "CONFLATED capacity cannot be used with non-default onBufferOverflow";
                    throw new IllegalArgumentException(message);
                }

                channel = new j_2<>(null);
            }
        } else {
            // The default capacity uses the constant from d_2.a_2 when senders suspend, and a size
            // of 1 under a dropping policy.
            channel = new c_2<>(onBufferOverflow == BufferOverflow.SUSPEND ? d_2.a_2.b : 1, onBufferOverflow, null);
        }

        return channel;
    }

    /**
     * Closes the argument, doing nothing for null. Checked exceptions such as IOException from
     * close are dropped, while RuntimeException subclasses and Errors still reach the caller.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                // Runtime exceptions are caught first and rethrown so the broad Exception clause
                // below cannot swallow them.
                throw e;
            } catch (Exception ignored) {
            }
        }

    }
}
