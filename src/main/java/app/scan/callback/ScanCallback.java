package app.scan.callback;

import com.app.clean.booster.scan.bean.ScanCategory;
import com.app.clean.booster.scan.bean.ScanItem;

import java.util.ArrayList;

/** What a scan task reports while it runs: each path it visits, size found, and each finished category. */
public interface ScanCallback {
    void scanPath(String path);

    void scanSize(ScanCategory category, long size);

    void scanCompleted(ScanCategory category, ArrayList<ScanItem> scanResult, long totalSize);

    /** The cache scan reports the size of each item; the total is their sum. */
    default void scanCompleted(ScanCategory category, ArrayList<ScanItem> scanResult, long[] sizes) {
        long total = 0;
        for (long size : sizes) {
            total += size;
        }
        scanCompleted(category, scanResult, total);
    }
}
