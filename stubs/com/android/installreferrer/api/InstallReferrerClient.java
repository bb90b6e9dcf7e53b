// Stand-in for the Play Install Referrer library, an app-store service this host lacks. The store's
// answer is the setting deepbooster.install.referrer: the referrer string the app was installed with;
// unset or "unavailable", the service answers SERVICE_UNAVAILABLE, as without a store.
package com.android.installreferrer.api;

import android.content.Context;
import android.content.pm.PackageInfo;

public class InstallReferrerClient {
    private static final int OK = 0;
    private static final int SERVICE_UNAVAILABLE = 1;
    private final Context context;

    private InstallReferrerClient(Context context) {
        this.context = context;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(InstallReferrerStateListener listener) {
        String referrer = System.getProperty("deepbooster.install.referrer", "unavailable");
        listener.onInstallReferrerSetupFinished("unavailable".equals(referrer) ? SERVICE_UNAVAILABLE : OK);
    }

    public ReferrerDetails getInstallReferrer() {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            info = new PackageInfo();
        }
        long installSeconds = info.firstInstallTime / 1000;
        return new ReferrerDetails(System.getProperty("deepbooster.install.referrer"), info.versionName,
                installSeconds, installSeconds);
    }

    public void endConnection() {
    }

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient(context);
        }
    }
}
