/*
 * Contract for one category of file scan: scanFile receives each walked entry, accept and
 * createItem decide what gets listed, and finish or onError ends the scan.
 */
package app.scan.engine;

import com.app.clean.booster.scan.bean.ScanItem;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FileScanner {
    boolean accept(@NotNull File file, boolean isFile);

    @Nullable
    ScanItem createItem(@NotNull File file);

    void finish();

    void onError();

    void scanFile(@NotNull File file, boolean isFile);
}
