package app.storage;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

/** Reads an APK file's package info, so its label and icon can be shown. */
public final class PackageLookup {
    public static ApplicationInfo getApplicationInfo(String apkPath) {
        try {
            PackageInfo info = PackageHelper.getPkgManager().getPackageArchiveInfo(apkPath, 0);
            if (info == null || info.applicationInfo == null) {
                return null;
            }
            // Label and icon are loaded from the archive itself.
            info.applicationInfo.sourceDir = apkPath;
            info.applicationInfo.publicSourceDir = apkPath;
            return info.applicationInfo;
        } catch (Exception e) {
            return null;
        }
    }
}
