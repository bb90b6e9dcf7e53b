// Stand-in for the Play Install Referrer library's answer (see InstallReferrerClient).
package com.android.installreferrer.api;

/**
 * Getters return the constructor's values unchanged, whereas the library's class reads its answers
 * from a Bundle.
 */
public final class ReferrerDetails {
    private final String referrer;
    private final String version;
    private final long clickSeconds;
    private final long beginSeconds;

    ReferrerDetails(String referrer, String version, long clickSeconds, long beginSeconds) {
        this.referrer = referrer;
        this.version = version;
        this.clickSeconds = clickSeconds;
        this.beginSeconds = beginSeconds;
    }

    public String getInstallReferrer() {
        return referrer;
    }

    public String getInstallVersion() {
        return version;
    }

    public long getReferrerClickTimestampSeconds() {
        return clickSeconds;
    }

    public long getInstallBeginTimestampSeconds() {
        return beginSeconds;
    }
}
