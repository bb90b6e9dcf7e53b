/*
 * Casts both arguments to ScanItem and compares their negated sizes, so sizes 5 and 9 compare as
 * -5 against -9, putting 9 first.
 */
package app.cache.scan;

import com.app.clean.booster.scan.bean.ScanItem;

import java.util.Comparator;

/** Orders scan items by size, largest first. */
public final class OwnPackageSizeComparator<T> implements Comparator<Object> {
    @Override
    public final int compare(Object o1, Object o2) {
        return Long.compare(-((ScanItem) o1).getSize(), -((ScanItem) o2).getSize());
    }
}
