// Stand-in for the AppsFlyer SDK (attribution service, not rebuilt): records the ad revenue it is given.
package com.appsflyer;

public enum MediationNetwork {
    APPLOVIN_MAX
}
