/*
 * Holds the shared state of one category's scan. scanFile filters each entry with accept and
 * builds an item with createItem. It keeps the item list and the running size total that finish
 * later reports.
 */
package app.scan.engine;

import android.content.Context;

import app.scan.callback.ScanCallback;

import com.app.clean.booster.scan.bean.ScanCategory;
import com.app.clean.booster.scan.bean.ScanItem;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public abstract class BaseFileScanner implements FileScanner {
    public Context context;
    public ScanCallback listener;
    public long totalSize;
    public ArrayList<ScanItem> items = new ArrayList<>();
    public ScanCategory category;
    // Set once the result has been reported, so it is reported only once.
    public final AtomicBoolean finished = new AtomicBoolean(false);

    public BaseFileScanner(@NotNull Context context, @NotNull ScanCategory scanCategory, @NotNull ScanCallback scanCallback) {
        this.context = context;
        this.category = scanCategory;
        this.listener = scanCallback;
    }

    @Override
    public final void onError() {
        // An error ends the scan by reporting whatever has been gathered so far, still at most
        // once.
        finish();
    }

    @Override
    public final void scanFile(@NotNull File file, boolean isFile) {
        if (accept(file, isFile)) {
            ScanItem item = this.createItem(file);
            if (item != null) {
                items.add(item);
                totalSize += item.getSize();
                // Each accepted item's size is also sent to the listener straight away, as well as
                // being added to the total.
                listener.scanSize(category, item.getSize());
            }
        }
    }
}
