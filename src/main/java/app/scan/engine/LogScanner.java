/*
 * Lists every .log file found during the walk as a pre-checked item, and reports all of them with
 * their total size once the walk ends.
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

public final class LogScanner extends BaseFileScanner {
  public LogScanner(@NotNull Context context, @NotNull final ScanCallback scanCallback) {
    super(context, ScanCategory.CATEGORY_LOG, scanCallback);
  }

  @Override
  public final boolean accept(
      @NotNull File file, boolean isFile) {
    // Directories never match, and the suffix test ignores case, so both debug.log and DEBUG.LOG
    // count.
    if (!isFile || !StringsKt.endsWith(file.getPath(), ".log", true)) {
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
    // The item is pre-checked, so JunkScanner.scan deletes it unless it is unchecked first.
    scanItem.setChecked(true);
    scanItem.setIcon(AppCompatResources.getDrawable(context, R.drawable.ic_log_files));
    return scanItem;
  }

  @Override
  public final void finish() {
    if (super.finished.compareAndSet(false, true)) {
      // totalSize includes the nominal 1024 bytes given to each empty file, since BaseFileScanner
      // adds each item's stored size.
      this.listener.scanCompleted(this.category, this.items, this.totalSize);
    }
  }
}
