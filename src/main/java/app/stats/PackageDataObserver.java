package app.stats;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A IPackageDataObserver interface.
 */
public interface PackageDataObserver extends IInterface {
	/**
	 * A Stub
	 */
	abstract class Stub extends Binder implements PackageDataObserver {
		public Stub() {
			attachInterface(this, "android.content.pm.IPackageDataObserver");
		}

		@Override
		public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			// Code 1 is the only interface call handled here. Any other code except the descriptor
			// query goes to the Binder default.
			if (code != 1) {
				if (code != IBinder.INTERFACE_TRANSACTION) {
					return super.onTransact(code, data, reply, flags);
				}
				reply.writeString("android.content.pm.IPackageDataObserver");
				return true;
			}
			data.enforceInterface("android.content.pm.IPackageDataObserver");
			// The string and int arguments are read only to consume the call; their values are
			// dropped and no reply is written.
			data.readString();
			data.readInt();
			return true;
		}

		@Override
		public final IBinder asBinder() {
			return this;
		}
	}
}
