package app.storage;

import android.content.pm.PackageManager;

import com.app.clean.booster.App;

public final class PackageHelper {
    public static PackageManager getPkgManager() {
        return App.Companion.getAppContext().getPackageManager();
    }
}
