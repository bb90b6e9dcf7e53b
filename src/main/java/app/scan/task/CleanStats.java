/*
 * Produces a random cleaned-size figure for display and caches it in static state for the rest of
 * the process. It picks one of two ranges depending on how long ago the last clean timestamp
 * stored in MMKV was.
 */
package app.scan.task;

import com.app.clean.booster.scan.bean.ScanCategory;
import com.app.clean.booster.scan.bean.ScanResultBean;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

import kotlin.random.RandomKt;

/**
 * 清理结果相关的展示数据，使用静态变量缓存
 */
public final class CleanStats {

    @NotNull
    public static final CleanStats INSTANCE = new CleanStats();

    /**
     * Thread-safe map from scan category to its result, shared statically.
     */
    public static final @NotNull ConcurrentHashMap<ScanCategory, ScanResultBean> resultCache
            = new ConcurrentHashMap<>();
    /**
     * -1 means not yet computed; once it is set, neither branch recomputes it.
     */
    public static double cachedSize = -1;

    /**
     * 使用随机数计算出展示的清理大小，计算一次后缓存:
     * 1、距上次清理不足30分钟，返回55.00到240.00之间的随机值
     * 2、从未清理或已超过30分钟，返回4.20到6.10之间的随机值再乘以1024
     */
    public static synchronized double getCleanedSize() {
        // A missing key reads as 0, which is treated as never cleaned.
        long last = MMKV.defaultMMKV().decodeLong("app_last_clean_time_key", 0L);
        long time = System.currentTimeMillis() - last;
        long min30s = 30 * 60 * 1000;
        if (last != 0 && time < min30s) {
            // 距上次清理不足30分钟
            if (cachedSize == -1) {
                long r = RandomKt.Random(System.currentTimeMillis()).nextLong(5500, 24000);
                // nextLong's upper bound is exclusive, so 5500 to 23999 maps to 55.00 to 239.99.
                cachedSize = new BigDecimal(r).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
        } else if (cachedSize == -1) {
            // 从未清理过或者已超过30分钟
            long r = RandomKt.Random(System.currentTimeMillis()).nextLong(420, 610);
            // Example: r=420 gives 4.20 × 1024 = 4300.80, and the largest r, 609, gives 6236.16.
            cachedSize = new BigDecimal(r).divide(new BigDecimal(100)).multiply(new BigDecimal(1024)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        return cachedSize;
    }
}
