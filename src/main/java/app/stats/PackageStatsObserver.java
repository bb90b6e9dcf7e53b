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
		public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			PackageStats packageStats;
			if (code == 1) {
				data.enforceInterface("android.content.pm.IPackageStatsObserver");
				// A nonzero int marks a PackageStats present in the data. Zero means null, which
				// then counts as a zero cache size below.
				if (data.readInt() != 0) {
					//noinspection deprecation
					packageStats = PackageStats.CREATOR.createFromParcel(data);
				} else {
					packageStats = null;
				}
				// The trailing int argument is consumed and ignored.
				data.readInt();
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
					ArrayList<ScanItem> found = sizeObserver.outer.items;
					// Sorting is skipped for zero or one item, since the order cannot change.
					if (found.size() > 1) {
						CollectionsKt.sortWith(found, new DescSizeComparator<>());
					}

					ScanTask task = sizeObserver.outer;
					ScanCallback scanCallback = task.callback;

					// Without a callback the sorted items stay in the list unreported.
					if (scanCallback != null) {
						ScanCategory scanCategory = task.category;
						ArrayList<ScanItem> items = task.items;
						// The reported total is the sum of item sizes: items of 300 and 200 report
						// 500.
						ArrayList<Long> sizes = new ArrayList<Long>(CollectionsKt.collectionSizeOrDefault(items, 10));
						for (ScanItem scanItem : items) {
							sizes.add(scanItem.getSize());
						}

						scanCallback.scanCompleted(scanCategory, items, CollectionsKt.sumOfLong(sizes));
					}
				}

				return true;
			} else if (code != IBinder.INTERFACE_TRANSACTION) {
				return super.onTransact(code, data, reply, flags);
			} else {
				reply.writeString("android.content.pm.IPackageStatsObserver");
				return true;
			}
		}

		@Override
		public final IBinder asBinder() {
			return this;
		}
	}
}
