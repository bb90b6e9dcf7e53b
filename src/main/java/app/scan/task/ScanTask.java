/*
 * Base for category scans, holding the category, a list of found items, flags and counters, and a
 * callback that subclasses report to from scan(). setCallback resets state before storing the
 * callback. getPriority defaults to 1 unless overridden.
 */
package app.scan.task;

import kotlin.Unit;

import com.app.clean.booster.scan.bean.ScanCategory;
import com.app.clean.booster.scan.bean.ScanItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.scan.callback.ScanCallback;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 扫描任务基类
 */
public abstract class ScanTask {

    public @NotNull ScanCategory category;
    /**
     * Atomic flags so the scanning and finished states can be checked and set from different
     * threads.
     */
    public @NotNull AtomicBoolean scanning;
    public @NotNull ArrayList<ScanItem> items;
    public @NotNull final AtomicBoolean finished;

    public @Nullable ScanCallback callback;
    public long startTime;
    public long scanSize;

    public ScanTask(@NotNull ScanCategory category) {
        this.category = category;
        this.scanning = new AtomicBoolean(false);
        this.items = new ArrayList<>();
        this.finished = new AtomicBoolean(false);
    }

    /**
     * 先重置，再设置回调
     */
    public void setCallback(@NotNull ScanCallback callback) {
        // Resetting first lets a subclass clear results from an earlier run before the new
        // callback can receive anything.
        reset();
        this.callback = callback;
    }

    public int getPriority() {
        return 1;
    }

    /**
     * Empty by default; subclasses override it to clear their own state.
     */
    public void reset() {
    }

    /**
     * 扫描任务
     * @param scanItems 需要扫描的对象，不能为空
     * @param end 回调，可空
     */
    public abstract void scan(@NotNull List<ScanItem> scanItems, @Nullable Function0<Unit> end);
}
