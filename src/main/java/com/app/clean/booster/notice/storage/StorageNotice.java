package com.app.clean.booster.notice.storage;

import android.os.Environment;
import android.os.StatFs;

import ba.e_2;

import com.app.clean.booster.notice.NoticeHelper;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import w9.b0_2;
import w9.f_2;
import w9.k0_2;

public final class StorageNotice {
    @NotNull
    public static final StorageNotice INSTANCE = new StorageNotice();

    @NotNull
    public static final e_2 timeScope = (e_2) b0_2
            .a(k0_2.b);

    @NotNull
    public static final e_2 workScope = (e_2) b0_2
            .a(k0_2.b);

    // 25 MB steps for which a notice has already been shown
    @NotNull
    public static final LinkedHashSet<Integer> shownSteps = new LinkedHashSet<>();

    /**
     * Used bytes from the latest successful check. It stays -1 until a check gets past the size
     * guard.
     */
    public static long lastStorageSize = -1L;

    public final void checkStorage() {
        try {
            // -1 means no baseline has been stored yet.
            long lastSize = MMKV.defaultMMKV().decodeLong("app_storage_size_key", -1L);

            final File path = Environment.getDataDirectory();
            StatFs statFs = new StatFs(path.getPath());

            long available = statFs.getAvailableBytes();
            long total = statFs.getTotalBytes();

            // Skips the check rather than computing a negative used size.
            if (available > total) {
                return;
            }

            long storageSize = total - available;

            lastStorageSize = storageSize;

            if (lastSize == -1L) {
                // First run: store the used size as the baseline
                MMKV.defaultMMKV().encode("app_storage_size_key", storageSize);
            } else {
                // The baseline is set only on the first run, so growth is always measured against
                // it. For example, 52428800 bytes is 50.00 MB, which gives step 2 and the texts
                // "50" and "50.0MB". If space was freed, step is 0 or less and no notice is shown.
                long diffBytes = storageSize - lastSize;
                double diffMB = 0.0D;
                if (diffBytes != 0L) {
                    BigDecimal diff = new BigDecimal((double)diffBytes / 1048576.0D);
                    // Rounding mode 4 is ROUND_HALF_UP. The result is rounded to two decimals.
                    diffMB = diff.setScale(2, 4).doubleValue();
                }

                final int step = (int)Math.floor(diffMB / 25);

                // The set lives only in memory. A step is retried on later checks until
                // onStorageChanged returns true.
                if (step > 0 && !shownSteps.contains(step)) {
                    boolean notitleTitle = NoticeHelper.INSTANCE.onStorageChanged(
                            String.valueOf(step * 25),
                            String.format(Locale.US, "%.1fMB", Arrays.copyOf(new Object[]{diffMB}, 1))
                    );

                    if (notitleTitle) {
                        shownSteps.add(step);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in StatFs or MMKV skips this check.
            e.printStackTrace();
        }
    }

    // Launches each job only when its scope is not already active.
    public final void startIfIdle() {
        e_2 workScope = StorageNotice.workScope;
        if (!b0_2.d(workScope)) {
            f_2.a(workScope, null, new Storage$startWork$1(null), 3);
        }

        e_2 timeScope = StorageNotice.timeScope;
        if (!b0_2.d(timeScope)) {
            f_2.a(timeScope, null, new Storage$startTime$1(null), 3);
        }
    }

    /**
     * Writing -1 makes the next checkStorage store a fresh baseline instead of comparing.
     */
    public final void resetAndStart() {
        MMKV.defaultMMKV().encode("app_storage_size_key", -1L);
        f_2.a(timeScope, null, new Storage$startTime$1(null), 3);
        f_2.a(workScope, null, new Storage$startWork$1(null), 3);
    }
}
