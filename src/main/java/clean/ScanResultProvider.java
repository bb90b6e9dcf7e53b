/*
 * A ViewModel that builds the four empty category title rows: cache, log, APK and temp. Each bean
 * starts checked, with its own new empty item list and no ScanItem, and uses view type -101 so
 * ScanResultAdapter binds it as a title row. With an empty list, that row shows "0MB" and a select
 * icon that cannot be clicked.
 */
package clean;

import androidx.lifecycle.ViewModel;

import com.app.clean.booster.scan.bean.ScanCategory;
import com.app.clean.booster.scan.bean.ScanItem;
import com.app.clean.booster.scan.bean.ScanResultBean;
import com.free.deepbooster.R;

import java.util.ArrayList;

public final class ScanResultProvider extends ViewModel {
    
    public final ScanResultBean createCacheResult() {
        // A fresh list is made on each call, so beans from separate calls never share item
        // storage.
        return new ScanResultBean(
            R.drawable.ic_cache_files,
            "Cache files",
            ScanCategory.CATEGORY_CACHE,
            new ArrayList<ScanItem>(), // items
            true,              // checked
            null,                // scanItem (null for group item)
            -101               // title row view type
        );
    }
    
    
    public final ScanResultBean createLogResult() {
        return new ScanResultBean(
            R.drawable.ic_log_files,
            "Log Files",
            ScanCategory.CATEGORY_LOG,
            new ArrayList<ScanItem>(),
            true,
            null,
            -101
        );
    }
    
    
    public final ScanResultBean createApkResult() {
        return new ScanResultBean(
            R.drawable.ic_apk_files,
            "APK Files",
            ScanCategory.CATEGORY_APK,
            new ArrayList<ScanItem>(),
            true,
            null,
            -101
        );
    }
    
    
    public final ScanResultBean createTempResult() {
        return new ScanResultBean(
            R.drawable.ic_temp_files,
            "Temp Files",
            ScanCategory.CATEGORY_TEMP,
            new ArrayList<ScanItem>(),
            true,
            null,
            -101
        );
    }
}
