package app.activity;

import com.app.clean.booster.ad.AdBean;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders AdBean elements by getSort. Any non-AdBean element makes the cast throw.
 */
public final class AdSortOrderComparator<T> implements Comparator<T> {
	@Override
	public final int compare(T t, T t1) {
		return ComparisonsKt.compareValues(((AdBean) t).getSort(), ((AdBean) t1).getSort());
	}
}
