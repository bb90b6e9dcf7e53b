/*
 * Finds app cache storage and frees it. A scan starts in setCallback: scanExternalData walks
 * installed packages' folders under Android/data on the first storage volume and hands each
 * nonempty "cache" subfolder to addItem. addItem merges sizes per package into the shared items
 * list, adds to scanSize and forwards progress to the callback. scanInstalledPackages then walks
 * the installed package list and, below API 26, issues hidden size requests. Each completion path
 * first flips the shared finished flag from false to true, so only the first one to get there
 * sorts items largest first and calls scanCompleted; a true scanning flag stops the loops early.
 */
package app.cache.scan;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import app.scan.callback.ScanCallback;
import app.scan.task.ScanTask;
import app.stats.PackageDataObserver;
import app.stats.PackageStatsObserver;
import app.storage.PackageHelper;
import app.storage.StorageUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.app.clean.booster.App;
import com.app.clean.booster.scan.bean.ScanCategory;
import com.app.clean.booster.scan.bean.ScanItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CacheScanner extends ScanTask {
   /**
    * Supplies the storage volume paths and this app's own package name, whose data folder and
    * package entry are both skipped.
    */
   @NotNull
   public Context context;
   /**
    * When false, addItem drops entries with an empty path instead of folding them into the shared
    * system-cache entry; the constructor starts it true.
    */
   public boolean includeSystemCache;

   /**
    * Fixes the category to CATEGORY_CACHE, which every scanSize and scanCompleted report carries.
    */
   public CacheScanner(@NotNull Context context) {
      super(ScanCategory.CATEGORY_CACHE);
      this.context = context;
      this.includeSystemCache = true;
   }

   @Override
   public final void scan(@NotNull List<ScanItem> list, @Nullable Function0<Unit> onComplete) {
      Iterator<ScanItem> iterator = list.iterator();

      while (iterator.hasNext()) {
         ScanItem item = iterator.next();
         if (item.isChecked()) {
            if (!TextUtils.isEmpty(item.getPath())) {
               StorageUtilsKt.deleteRecursively(new File(item.getPath()));
               iterator.remove();
               continue;
            }

            try {
               // Hidden API, reached by reflection: asks the system to free all cache storage.
               PackageManager packageManager = App.Companion.getAppContext().getPackageManager();
               // The requested amount, Long.MAX_VALUE, exceeds any device's storage, and the
               // StorageObserver passed in declares no members of its own.
               packageManager.getClass().getMethod("freeStorageAndNotify", long.class, PackageDataObserver.class)
                       .invoke(packageManager, Long.MAX_VALUE, new StorageObserver());
            } catch (Exception ignored) {
            }
         }
      }

      if (onComplete != null) {
         onComplete.invoke();
      }
   }

   /**
    * Runs the whole scan on the caller's thread; before API 26 the size answers of the installed-
    * package pass come later and finish it. External data is scanned first, so its items exist
    * before the installed-package pass, which is the only pass that can finish the scan.
    */
   @Override
   public final void setCallback(@NotNull ScanCallback callback) {
      this.reset();
      // The callback is stored before either pass, so the first addItem already reports to it.
      this.callback = callback;

      // scanExternalData catches listing errors inside its loop, but an exception escaping either
      // call is printed here and skips the rest, which can leave the callback without a
      // scanCompleted report.
      try {
         this.scanExternalData();
         this.scanInstalledPackages();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Records size bytes of cache under one package, or under the shared "com.system.cache" entry
    * when path is empty. A package already in items only grows: 4096 then 1024 for the same
    * package leave one item of 5120, and the second call raises scanSize by 1024 and reports 1024,
    * the increment. Only a call with isLast true can finish the scan.
    */
   public final void addItem(String path, String packageName, long size, boolean isLast)
           throws PackageManager.NameNotFoundException {
      boolean empty = TextUtils.isEmpty(path);
      String name;
      if (empty) {
         if (!this.includeSystemCache) {
            return;
         }

         name = "com.system.cache";
      } else {
         name = packageName;
      }

      // An existing entry for the package only grows in size.
      for (ScanItem item : this.items) {
         if (TextUtils.equals(item.getPkgName(), name)) {
            item.setSize(item.getSize() + size);
            this.scanSize += size;
            ScanCallback scanCallback = this.callback;
            if (scanCallback != null) {
               scanCallback.scanSize(this.category, size);
            }

            // Only the first finisher across all completion paths sorts and reports; any later
            // call with isLast skips this block.
            if (isLast && this.finished.compareAndSet(false, true)) {
               if (this.items.size() > 1) {
                  Collections.sort(this.items, new ExistingItemSizeComparator<>());
               }

               ScanCallback finishCallback = this.callback;
               if (finishCallback != null) {
                  // sizes runs parallel to the sorted items: items sized 300, 100 and 200 are
                  // reported in the order 300, 200, 100 with sizes {300, 200, 100}.
                  long[] sizes = new long[this.items.size()];
                  for (int i = 0; i < sizes.length; i++) {
                     sizes[i] = this.items.get(i).getSize();
                  }

                  finishCallback.scanCompleted(this.category, this.items, sizes);
               }
            }

            // Returning here keeps a merged size from also creating a second item for the same
            // package.
            return;
         }
      }

      ScanItem item = new ScanItem();
      // A new system-cache entry gets a fixed label and no icon.
      if (empty) {
         item.setPkgName("com.system.cache");
         item.setName("System Cache");
      } else {
         item.setPkgName(name);

         // A nonempty application label wins, trimmed; label lookup failures are only printed,
         // leaving the package name as the display name.
         try {
            ApplicationInfo applicationInfo = PackageHelper.getPkgManager().getApplicationInfo(name, 0);
            CharSequence applicationLabel = PackageHelper.getPkgManager().getApplicationLabel(applicationInfo);
            if (applicationLabel.length() != 0) {
               name = applicationLabel.toString().trim();
            } else {
               // Without an application label, fall back to the launcher activity's label.
               try {
                  Intent launchIntent = PackageHelper.getPkgManager()
                          .getLaunchIntentForPackage(applicationInfo.packageName);
                  if (launchIntent != null) {
                     ComponentName component = launchIntent.getComponent();
                     if (component != null) {
                        PackageItemInfo activityInfo = PackageHelper.getPkgManager()
                                .getActivityInfo(component, PackageManager.GET_META_DATA);
                        name = activityInfo.loadLabel(PackageHelper.getPkgManager()).toString();
                     }
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         item.setName(name);
         PackageManager packageManager = App.Companion.getAppContext().getPackageManager();
         // This lookup is outside the try blocks, so an uninstalled package ends addItem with
         // NameNotFoundException before the item is added or counted.
         PackageItemInfo packageInfo = packageManager.getPackageInfo(packageName, 0).applicationInfo;
         item.setIcon(packageInfo.loadIcon(App.Companion.getAppContext().getPackageManager()));
      }

      // New items start checked, so scan acts on them. The stored path lets scan delete the
      // folder, while an empty path routes the item to the system cache free instead.
      item.setChecked(true);
      item.setSize(size);
      item.setCategory(this.category);
      item.setPath(path);
      this.scanSize += size;
      this.items.add(item);
      ScanCallback addedCallback = this.callback;
      if (addedCallback != null) {
         // scanPath is reported only for newly created items, and with the empty path for the
         // system entry.
         addedCallback.scanPath(path);
      }

      ScanCallback sizeCallback = this.callback;
      if (sizeCallback != null) {
         sizeCallback.scanSize(this.category, size);
      }

      if (isLast && this.finished.compareAndSet(false, true)) {
         if (this.items.size() > 1) {
            Collections.sort(this.items, new NewItemSizeComparator<>());
         }

         ScanCallback finishCallback = this.callback;
         if (finishCallback != null) {
            long[] sizes = new long[this.items.size()];
            for (int i = 0; i < sizes.length; i++) {
               sizes[i] = this.items.get(i).getSize();
            }

            finishCallback.scanCompleted(this.category, this.items, sizes);
         }
      }
   }

   /**
    * Adds each direct child directory named "cache" that has a nonzero reported length and a
    * positive recursive size, always with isLast false, so this pass never finishes the scan. A
    * null listing, for a non-directory or unreadable folder, adds nothing.
    */
   public final void scanPackageCache(File dir, String packageName) throws PackageManager.NameNotFoundException {
      File[] files = dir.listFiles();
      if (files == null) {
         return;
      }

      for (File file : files) {
         if (this.scanning.get()) {
            break;
         }

         if (file.isDirectory() && "cache".equals(file.getName()) && file.length() > 0L) {
            long cacheSize = StorageUtilsKt.getDirectorySize(file);
            if (cacheSize > 0L) {
               this.addItem(file.getAbsolutePath(), packageName, cacheSize, false);
            }
         }
      }
   }

   /**
    * Scans the Android/data folder of the first returned volume; a null volume list leaves the
    * parent null, so the path becomes just /Android/data. Each subfolder other than this app's own
    * is scanned only when its name resolves to an installed package.
    */
   public final void scanExternalData() {
      String[] volumePaths = StorageUtilsKt.getVolumePaths(this.context);
      File dataDir = new File(volumePaths != null ? volumePaths[0] : null, "/Android/data");
      if (!dataDir.exists()) {
         return;
      }

      try {
         if (dataDir.isDirectory()) {
            File[] files = dataDir.listFiles();
            if (files != null) {
               for (int i = 0; i < files.length; i++) {
                  if (this.scanning.get()) {
                     // Returns from the whole pass, not just this folder, so no further packages
                     // are scanned.
                     return;
                  }

                  File file = files[i];
                  if (file.isDirectory() && !TextUtils.equals(file.getName(), this.context.getPackageName())) {
                     String name = file.getName();
                     // Only folders of installed packages are scanned.
                     boolean installed = true;

                     try {
                        PackageManager packageManager = App.Companion.getAppContext().getPackageManager();
                        packageManager.getPackageInfo(name, 1);
                     } catch (Exception e) {
                        installed = false;
                     }

                     if (installed) {
                        this.scanPackageCache(file, file.getName());
                     }
                  }
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Walks installed packages in order, marking the final index as isLast: with three packages
    * only index 2 can finish the scan. This app's own package is skipped but still completes the
    * scan when it is last. On API 26 and later no request is made, and the last package reaches
    * the completion check at the end of the loop body. Below 26 a successful request skips that
    * check through continue. A true scanning flag returns with no completion report.
    */
   public final void scanInstalledPackages() {
      PackageManager packageManager = App.Companion.getAppContext().getPackageManager();
      List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);

      for (int i = 0; i < installedPackages.size(); i++) {
         if (this.scanning.get()) {
            return;
         }

         PackageInfo info = installedPackages.get(i);
         boolean isLast = i == installedPackages.size() - 1;

         if (TextUtils.equals(info.packageName, this.context.getPackageName())) {
            if (isLast && this.finished.compareAndSet(false, true)) {
               if (this.items.size() > 1) {
                  Collections.sort(this.items, new OwnPackageSizeComparator<>());
               }

               ScanCallback scanCallback = this.callback;
               if (scanCallback != null) {
                  long[] sizes = new long[this.items.size()];
                  for (int j = 0; j < sizes.length; j++) {
                     sizes[j] = this.items.get(j).getSize();
                  }

                  scanCallback.scanCompleted(this.category, this.items, sizes);
               }
            }

            continue;
         }

         try {
            // Size requests are issued only below API level 26, the last releases that answer them;
            // the answer to the last one finishes the scan. From 26 on, the loop reaches the
            // completion check.
            if (Build.VERSION.SDK_INT < 26) {
               // Hidden API, reached by reflection: reports the package's storage sizes.
               PackageManager.class.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class)
                       .invoke(packageManager, info.packageName, IPackageStatsObserver.Stub.asInterface(new SizeObserver(isLast)));
               continue;
            }
         } catch (Exception e) {
            // A failed reflective lookup or call still finishes the scan when it is the last
            // package, because no request was made that could report later.
            if (isLast && this.finished.compareAndSet(false, true)) {
               if (this.items.size() > 1) {
                  Collections.sort(this.items, new FailedPackageSizeComparator<>());
               }

               ScanCallback scanCallback = this.callback;
               if (scanCallback != null) {
                  long[] sizes = new long[this.items.size()];
                  for (int j = 0; j < sizes.length; j++) {
                     sizes[j] = this.items.get(j).getSize();
                  }

                  scanCallback.scanCompleted(this.category, this.items, sizes);
               }
            }

            continue;
         } catch (Throwable t) {
            // Errors still get the completion report when on the last package and are then
            // rethrown; setCallback's handler catches only Exception, so an Error leaves it.
            if (isLast && this.finished.compareAndSet(false, true)) {
               if (this.items.size() > 1) {
                  Collections.sort(this.items, new AbortedPackageSizeComparator<>());
               }

               ScanCallback scanCallback = this.callback;
               if (scanCallback != null) {
                  long[] sizes = new long[this.items.size()];
                  for (int j = 0; j < sizes.length; j++) {
                     sizes[j] = this.items.get(j).getSize();
                  }

                  scanCallback.scanCompleted(this.category, this.items, sizes);
               }
            }

            throw t;
         }

         // Completion is reported here when no size request was issued.
         if (isLast && this.finished.compareAndSet(false, true)) {
            if (this.items.size() > 1) {
               Collections.sort(this.items, new PackageSizeComparator<>());
            }

            ScanCallback scanCallback = this.callback;
            if (scanCallback != null) {
               long[] sizes = new long[this.items.size()];
               for (int j = 0; j < sizes.length; j++) {
                  sizes[j] = this.items.get(j).getSize();
               }

               scanCallback.scanCompleted(this.category, this.items, sizes);
            }
         }
      }
   }

   @Override
   public final void reset() {
      new ArrayList<>();
   }

   /**
    * Built once per size request with whether it is for the last installed package; besides that
    * flag it declares only a reference to the enclosing scanner.
    */
   public final class SizeObserver extends PackageStatsObserver.Stub {
      public final CacheScanner outer = CacheScanner.this;
      public boolean last;

      public SizeObserver(boolean isLast) {
         this.last = isLast;
      }
   }

   /**
    * Passed to freeStorageAndNotify in scan; it declares no members of its own.
    */
   public final class StorageObserver extends PackageDataObserver.Stub {
   }
}
