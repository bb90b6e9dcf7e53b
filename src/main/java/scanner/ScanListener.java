package scanner;

import com.app.clean.booster.scan.bean.ScanCategory;
import com.app.clean.booster.scan.bean.ScanItem;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/** Told on the main thread how a scan started by ScanMonitor goes. */
public interface ScanListener {
    void onResultsReady(ConcurrentHashMap<ScanCategory, ArrayList<ScanItem>> resultMap);

    void onScanPath(String path);

    void setTotalSize(long size);

    void onScanCategory(ScanCategory category);
}
