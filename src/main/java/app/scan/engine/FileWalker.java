/*
 * Walks directory trees depth-first, handing every existing entry to each registered scanner and
 * recursing into subdirectories until maxDepth. The listener must be set before scanDirectory
 * runs, because each visited path is reported to it first. Setting cancelled stops the walk at the
 * next entry.
 */
package app.scan.engine;

import android.content.Context;

import app.scan.callback.ScanCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public final class FileWalker {
    @NotNull
    public AtomicBoolean cancelled = new AtomicBoolean(false);
    @NotNull
    public Context context;
    public ScanCallback listener;
    // Directories at this depth or deeper are not descended into.
    public int maxDepth = 8;
    @NotNull
    public ArrayList<FileScanner> scanners = new ArrayList<>();

    public FileWalker(@NotNull Context context) {
        this.context = context;
    }

    public final void scanDirectory(int depth, String path) {
        ScanCallback scanCallback = this.listener;
        scanCallback.scanPath(path);
        int childDepth = depth + 1;
        File file = new File(path);
        // A missing path, a plain file or a directory that cannot be listed ends the visit, after
        // its path has already been reported.
        if (!file.exists() || !file.isDirectory()) {
            return;
        }
        String[] names = file.list();
        if (names == null) {
            return;
        }
        for (String name : names) {
            if (this.cancelled.get()) {
                return;
            }
            File child = new File(path + File.separator + name);
            if (child.exists()) {
                if (!child.isDirectory()) {
                    for (FileScanner scanner : this.scanners) {
                        scanner.scanFile(child, true);
                    }
                } else if (child.isDirectory() && childDepth < this.maxDepth && child.exists()) {
                    for (FileScanner scanner : this.scanners) {
                        scanner.scanFile(child, false);
                    }
                    String absolutePath = child.getAbsolutePath();
                    scanDirectory(childDepth, absolutePath);
                }
            }
        }
    }
}
