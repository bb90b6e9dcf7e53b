/*
 * Finds .apk files during a walk and turns each one the package lookup can read into a ScanItem
 * with its label, icon, package name and size. The label and icon are loaded through the
 * application's PackageManager, not through the context passed in. Results are reported once
 * through finish, with the total recomputed from the listed items.
 */
package app.scan.engine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;

import app.scan.callback.ScanCallback;
import app.storage.PackageLookup;
import app.storage.StorageUtilsKt;
import kotlin.text.StringsKt;

import com.app.clean.booster.App;
import com.app.clean.booster.scan.bean.ScanCategory;
import com.app.clean.booster.scan.bean.ScanItem;

import java.io.File;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApkScanner extends BaseFileScanner {
    @NotNull
    public final PackageManager packageManager;

    public ApkScanner(@NotNull Context context, @NotNull final ScanCallback scanCallback) {
        super(context, ScanCategory.CATEGORY_APK, scanCallback);
        PackageManager appPackageManager = App.Companion.getAppContext().getPackageManager();
        packageManager = appPackageManager;
    }

    @Override
    @Nullable
    public final ScanItem createItem(@NotNull File file) {
        // A null lookup result means the file is skipped, because BaseFileScanner drops items
        // returned as null.
        PackageItemInfo packageItemInfo = PackageLookup.getApplicationInfo(file.getAbsolutePath());
        if (packageItemInfo == null) {
            return null;
        }
        ScanItem scanItem = new ScanItem();
        scanItem.setSize(StorageUtilsKt.getDirectorySize(file));
        String path = file.getAbsolutePath();
        // The package name comes from a second lookup on the same path; if that lookup returns
        // null, the item gets a null package name.
        ApplicationInfo applicationInfo = PackageLookup.getApplicationInfo(path);
        scanItem.setPkgName(applicationInfo != null ? applicationInfo.packageName : null);
        scanItem.setPath(path);
        scanItem.setCategory(this.category);
        scanItem.setName(packageItemInfo.loadLabel(this.packageManager).toString());
        scanItem.setIcon(packageItemInfo.loadIcon(this.packageManager));
        return scanItem;
    }

    @Override
    public final void finish() {
        // compareAndSet lets only the first call report the result, whether it comes from the end
        // of the walk or from onError.
        if (super.finished.compareAndSet(false, true)) {
            ScanCallback listener = this.listener;
            ScanCategory category = this.category;
            ArrayList<ScanItem> items = this.items;
            ArrayList<Long> sizes = new ArrayList<>(items.size());
            for (ScanItem scanItem : items) {
                sizes.add(Long.valueOf(scanItem.getSize()));
            }
            listener.scanCompleted(category, items, kotlin.collections.CollectionsKt.sumOfLong(sizes));
        }
    }

    @Override
    public final boolean accept(@NotNull File file, boolean isFile) {
        // Directories never match, and the suffix test ignores case, so both Game.apk and GAME.APK
        // are accepted.
        return isFile && StringsKt.endsWith(file.getPath(), ".apk", true);
    }
}
