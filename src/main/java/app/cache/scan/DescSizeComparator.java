package app.cache.scan;

import com.app.clean.booster.scan.bean.ScanItem;

import java.util.Comparator;

/** Orders scan items by size, largest first. */
public final class DescSizeComparator<T> implements Comparator<Object> {
    @Override
    public final int compare(Object o1, Object o2) {
        // Negated sizes sort descending: 7, 70, 0 becomes 70, 7, 0.
        return Long.compare(-((ScanItem) o1).getSize(), -((ScanItem) o2).getSize());
    }
}
