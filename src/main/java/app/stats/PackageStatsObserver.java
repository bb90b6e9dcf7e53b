package app.stats;

import android.content.pm.PackageStats;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.cache.scan.CacheScanner;
import app.cache.scan.DescSizeComparator;
import app.scan.task.ScanTask;

import app.scan.callback.ScanCallback;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.app.clean.booster.scan.bean.ScanCategory;
import com.app.clean.booster.scan.bean.ScanItem;

import java.util.ArrayList;

/**
 * A IPackageStatsObserver interface.
 */
public interface PackageStatsObserver extends IInterface {
	/**
	 * A Stub
	 */
	abstract class Stub extends Binder implements PackageStatsObserver {
		public Stub() {
			attachInterface(this, "android.content.pm.IPackageStatsObserver");
		}

		@Override
		public final boolean onTransact(int i2, Parcel parcel, Parcel parcel2, int i3) throws RemoteException {
			PackageStats packageStats;
			if (i2 == 1) {
				parcel.enforceInterface("android.content.pm.IPackageStatsObserver");
				// A nonzero int marks a PackageStats present in the parcel. Zero means null, which
				// then counts as a zero cache size below.
				if (parcel.readInt() != 0) {
					//noinspection deprecation
					packageStats = PackageStats.CREATOR.createFromParcel(parcel);
				} else {
					packageStats = null;
				}
				// The trailing int argument is consumed and ignored.
				parcel.readInt();
				// This assumes every instance is a CacheScanner.SizeObserver; any other subclass
				// throws ClassCastException here.
				CacheScanner.SizeObserver sizeObserver = (CacheScanner.SizeObserver) this;
				long size = packageStats == null ? 0L : packageStats.cacheSize;
				if (size > 0) {
					Intrinsics.checkNotNull(packageStats.packageName);
					try {
						sizeObserver.outer.addItem("", packageStats.packageName, packageStats.cacheSize, sizeObserver.last);
					} catch (android.content.pm.PackageManager.NameNotFoundException ignored) {
						// a system-cache entry looks no package up
					}
				} else if (sizeObserver.last && sizeObserver.outer.finished.compareAndSet(false, true)) {
					ArrayList<ScanItem> iterable2 = sizeObserver.outer.items;
					// Sorting is skipped for zero or one item, since the order cannot change.
					if (iterable2.size() > 1) {
						CollectionsKt.sortWith(iterable2, new DescSizeComparator<>());
					}

					ScanTask sizeObserver2 = sizeObserver.outer;
					ScanCallback scanCallback = sizeObserver2.callback;

					// Without a callback the sorted items stay in the list unreported.
					if (scanCallback != null) {
						ScanCategory scanCategory = sizeObserver2.category;
						ArrayList<ScanItem> items = sizeObserver2.items;
						// The reported total is the sum of item sizes: items of 300 and 200 report
						// 500.
						ArrayList<Long> item = new ArrayList<Long>(CollectionsKt.collectionSizeOrDefault(items, 10));
						for (ScanItem scanItem : items) {
							item.add(scanItem.getSize());
						}

						scanCallback.scanCompleted(scanCategory, items, CollectionsKt.sumOfLong(item));
					}
				}

				return true;
			} else if (i2 != IBinder.INTERFACE_TRANSACTION) {
				return super.onTransact(i2, parcel, parcel2, i3);
			} else {
				parcel2.writeString("android.content.pm.IPackageStatsObserver");
				return true;
			}
		}

		@Override
		public final IBinder asBinder() {
			return this;
		}
	}
}
