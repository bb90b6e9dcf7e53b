/*
 * Receives scanner callbacks and turns the final result map into one checked title-row bean per
 * category, stored in CleanStats.resultCache. onResultsReady clears that cache first, then adds
 * the cache, log, APK and temp entries in that order. A category missing from the map still gets
 * an entry, with an empty list. From the progress callbacks only the total size is kept, and
 * category and path updates are ignored.
 */
package clean;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.scan.task.CleanStats;

import com.app.clean.booster.scan.bean.ScanCategory;
import com.app.clean.booster.scan.bean.ScanItem;
import com.app.clean.booster.scan.bean.ScanResultBean;
import com.free.deepbooster.R;

import scanner.ScanListener;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public final class ScanViewModel extends ViewModel implements ScanListener {
    
    public long totalSize;
    @NotNull
    public MutableLiveData<String> titleLiveData = new MutableLiveData<>();

    @Override
    public void onResultsReady(@NotNull ConcurrentHashMap<ScanCategory, ArrayList<ScanItem>> resultMap) {
        // Clearing first keeps entries from an earlier scan out of the new results.
        CleanStats.resultCache.clear();
        addResult(resultMap, ScanCategory.CATEGORY_CACHE, R.drawable.ic_cache_files, "Cache files");
        addResult(resultMap, ScanCategory.CATEGORY_LOG, R.drawable.ic_log_files, "Log Files");
        addResult(resultMap, ScanCategory.CATEGORY_APK, R.drawable.ic_apk_files, "APK Files");
        addResult(resultMap, ScanCategory.CATEGORY_TEMP, R.drawable.ic_temp_files,
            "Temp Files");
    }
    
    @Override
    public void onScanCategory(@NotNull ScanCategory category) {
    }
    
    @Override
    public void onScanPath(@NotNull String path) {
    }
    
    @Override
    public void setTotalSize(long size) {
        this.totalSize = size;
    }

    public static void addResult(@NotNull ConcurrentHashMap<ScanCategory, ArrayList<ScanItem>> resultMap,
                                  ScanCategory category,
                                  int iconRes, String name) {
        // A null lookup, meaning no list was reported for this category, becomes an empty list, so
        // the adapter shows 0MB for that row.
        ArrayList<ScanItem> scanItems = resultMap.get(category);
        ScanResultBean scanResultBean = new ScanResultBean(
            iconRes,
            name,
            category,
            scanItems == null ? new ArrayList<>() : scanItems,
            true,
            null,
            -101
        );

        // put replaces any earlier bean stored for the same category.
        CleanStats.resultCache.put(category, scanResultBean);
    }
    
}
