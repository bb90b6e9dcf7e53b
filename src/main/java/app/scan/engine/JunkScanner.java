/*
 * Runs a junk-file scan over every storage volume with log, temp and apk scanners, and deletes
 * what the caller left checked. setCallback does the whole walk synchronously and then ends each
 * scanner with finish, or with onError when no volume paths are found. scan then removes checked
 * items from disk and from the list. scan does nothing, and never calls onDone, until setCallback
 * has created the walker.
 */
package app.scan.engine;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.scan.callback.ScanCallback;
import app.scan.task.ScanTask;
import app.storage.StorageUtilsKt;

import com.app.clean.booster.scan.bean.ScanCategory;
import com.app.clean.booster.scan.bean.ScanItem;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JunkScanner extends ScanTask {
    @NotNull
    public Context context;
    @Nullable
    public FileWalker walker;

    public JunkScanner(@NotNull Context context) {
        super(ScanCategory.CATEGORY_OTHER);
        this.context = context;
    }

    @Override
    public final int getPriority() {
        FileWalker fileWalker = this.walker;
        if (fileWalker == null) {
            // Before setCallback the priority is 1; afterwards it is the number of scanners, which
            // setCallback sets to 3.
            return 1;
        }
        return fileWalker.scanners.size();
    }

    @Override
    public final void scan(@NotNull List<ScanItem> list, @Nullable Function0<Unit> onDone) {
        if (this.walker != null) {
            Iterator<ScanItem> it = list.iterator();
            while (it.hasNext()) {
                ScanItem next = it.next();
                // Each checked item's extra paths are deleted first, then its own path. The item
                // is then removed through the iterator, so the list can change while it is being
                // walked. Unchecked items stay in the list.
                if (next.isChecked()) {
                    Iterable<ScanItem> pathList = next.getPathList();
                    if (pathList != null) {
                        for (ScanItem scanItem : pathList) {
                            StorageUtilsKt.deleteRecursively(new File(scanItem.getPath()));
                        }
                    }
                    StorageUtilsKt.deleteRecursively(new File(next.getPath()));
                    it.remove();
                }
            }
            if (onDone != null) {
                onDone.invoke();
            }
        }
    }

    @Override
    public final void setCallback(@NotNull ScanCallback scanCallback) {
        FileWalker fileWalker = new FileWalker(this.context);
        this.walker = fileWalker;
        LogScanner logScanner = new LogScanner(this.context, scanCallback);
        fileWalker.scanners.add(logScanner);
        TempScanner tempScanner = new TempScanner(this.context, scanCallback);
        fileWalker.scanners.add(tempScanner);
        ApkScanner apkScanner = new ApkScanner(this.context, scanCallback);
        fileWalker.scanners.add(apkScanner);
        // The listener must be set before scanDirectory runs, because scanDirectory reports each
        // path to it.
        fileWalker.listener = scanCallback;
        String[] volumePaths = StorageUtilsKt.getVolumePaths(fileWalker.context);
        if (volumePaths == null) {
            for (FileScanner scanner : fileWalker.scanners) {
                scanner.onError();
            }
        } else {
            // The cancelled flag is checked between volumes as well as between entries inside the
            // walk.
            for (String volumePath : volumePaths) {
                if (!fileWalker.cancelled.get()) {
                    fileWalker.scanDirectory(0, volumePath);
                }
            }
            for (FileScanner scanner : fileWalker.scanners) {
                scanner.finish();
            }
        }
    }
}
