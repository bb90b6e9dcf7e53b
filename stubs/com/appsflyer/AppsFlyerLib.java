// Stand-in for the AppsFlyer SDK (attribution service, not rebuilt): records the ad revenue it is given.
package com.appsflyer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    public final List<AFAdRevenueData> adRevenues = new CopyOnWriteArrayList<>();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void logAdRevenue(AFAdRevenueData data, Map<String, Object> additionalParameters) {
        adRevenues.add(data);
    }
}
