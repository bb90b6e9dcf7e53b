/*
 * Lists temporary entries as pre-checked items. These are .tmp files, plus any file or directory
 * whose path ends in .temp or whose name contains dalvik-cache. A listed directory's size covers
 * its whole subtree. Results are reported once, when the walk ends.
 */
package app.scan.engine;

import android.content.Context;

import androidx.appcompat.content.res.AppCompatResources;

import app.scan.callback.ScanCallback;
import app.storage.StorageUtilsKt;
import kotlin.text.StringsKt;

import com.app.clean.booster.scan.bean.ScanCategory;
import com.app.clean.booster.scan.bean.ScanItem;
import com.free.deepbooster.R;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public final class TempScanner extends BaseFileScanner {
  public TempScanner(@NotNull Context context, @NotNull final ScanCallback scanCallback) {
    super(context, ScanCategory.CATEGORY_TEMP, scanCallback);
  }

  @Override
  public final boolean accept(@NotNull File file, boolean isFile) {
    // A file matches on .tmp. The .temp suffix and any entry named like dalvik-cache match even for
    // directories (whose contents are then counted once, in the directory's size, and not again).
    for (File parent = file.getParentFile(); parent != null; parent = parent.getParentFile()) {
      // Any ancestor that matches the directory rules rejects the entry, so files under a listed
      // directory are not added a second time.
      if (StringsKt.endsWith(parent.getPath(), ".temp", false) || StringsKt.contains(parent.getName(), "dalvik-cache", false)) {
        return false;
      }
    }
    // All suffix and name tests here are case-sensitive: x.tmp matches but x.TMP does not. A
    // directory named cache.tmp does not match either, because only files may match on .tmp.
    if ((!isFile || !StringsKt.endsWith(file.getPath(), ".tmp", false)) && !StringsKt.endsWith(file.getPath(), ".temp", false)
        && !StringsKt.contains(file.getName(), "dalvik-cache", false)) {
      return false;
    }
    return true;
  }

  @Override
  @NotNull
  public final ScanItem createItem(@NotNull File file) {
    long directorySize = StorageUtilsKt.getDirectorySize(file);
    // Empty files are still listed with a nominal size.
    if (directorySize == 0) {
      directorySize = 1024;
    }
    ScanItem scanItem = new ScanItem();
    scanItem.setSize(directorySize);
    String path = file.getAbsolutePath();
    scanItem.setPath(path);
    scanItem.setCategory(this.category);
    scanItem.setName(file.getName());
    scanItem.setChecked(true);
    scanItem.setIcon(AppCompatResources.getDrawable(context, R.drawable.ic_temp_files));
    return scanItem;
  }

  @Override
  public final void finish() {
    // The result is reported at most once; a call from onError after the walk has finished does
    // nothing.
    if (super.finished.compareAndSet(false, true)) {
      this.listener.scanCompleted(this.category, this.items, this.totalSize);
    }
  }
}
