/*
 * A Binder interface with five overloads, all named a, that take a Uri with query-style arguments
 * and return a Map, a String or an int. Stub is the receiving side: it maps transaction codes 1 to
 * 5 onto the matching overload, which a subclass implements. Proxy is the sending side: it writes
 * the arguments in the same order into a Parcel and reads the reply. asInterface chooses between
 * them, so a caller gets the local object when the binder has one and a Proxy otherwise. Both
 * sides must use the same descriptor string, or enforceInterface rejects the call.
 */
package app.ad.sdk;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface IListenerEventManager extends IInterface {
    /**
     * Subclasses supply the five a methods, and onTransact turns incoming parcels into calls to
     * them.
     */
    abstract class Stub extends Binder implements IListenerEventManager {

        @Override
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Attaching the descriptor lets queryLocalInterface find this object. Without it,
            // asInterface would wrap even a local Stub in a Proxy.
            attachInterface(this, "com.bytedance.sdk.component.log.impl.IListenerEventManager");
        }

        public static IListenerEventManager asInterface(IBinder iBinder) {
            // A null binder yields null, not a Proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.bytedance.sdk.component.log.impl.IListenerEventManager");
            // A local object of this type is returned directly. Any other binder, such as one from
            // another process, is wrapped in a Proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IListenerEventManager)) {
                return new Proxy(iBinder);
            }
            return (IListenerEventManager) queryLocalInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1598968902 is answered with only the descriptor and skips the interface check.
            // Every other code goes to the switch below.
            if (code != 1598968902) {
                switch (code) {
                    case 1:
                        // Code 1 reads the token, a presence int with the Uri, a string array, a
                        // string, a string array and a string. The reply is the no-exception
                        // header followed by the map, and the reads must follow Proxy's write
                        // order exactly.
                        data.enforceInterface("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                        Map result = a(data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null, data.createStringArray(), data.readString(), data.createStringArray(), data.readString());
                        reply.writeNoException();
                        reply.writeMap(result);
                        return true;
                    case 2:
                        data.enforceInterface("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                        // A presence int of 0 means a null Uri. For example, Proxy's a(null)
                        // writes the token, then 0, and nothing for the Uri.
                        String result2 = a(data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        reply.writeString(result2);
                        return true;
                    case 3:
                        data.enforceInterface("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                        // Code 3 carries two optional parcelables, each with its own presence int:
                        // the Uri first, then the ContentValues.
                        String result3 = a(data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? ContentValues.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        reply.writeString(result3);
                        return true;
                    case 4:
                        data.enforceInterface("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                        // Code 4 reads a Uri, a string and a string array, and replies with the
                        // int result after the header.
                        int result4 = a(data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null, data.readString(), data.createStringArray());
                        reply.writeNoException();
                        reply.writeInt(result4);
                        return true;
                    case 5:
                        data.enforceInterface("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                        // Code 5 reads a Uri, ContentValues, a string and a string array, and
                        // returns an int.
                        int result5 = a(data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? ContentValues.CREATOR.createFromParcel(data) : null, data.readString(), data.createStringArray());
                        reply.writeNoException();
                        reply.writeInt(result5);
                        return true;
                    default:
                        // Codes outside 1 to 5 fall through to Binder's own onTransact.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                return true;
            }
        }

        /**
         * The client side holds the remote binder. Each call obtains a request Parcel and a reply
         * Parcel and recycles both in finally, even when transact or readException throws.
         */
        public static final class Proxy implements IListenerEventManager {
            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public Map a(Uri uri, String[] strArr, String str, String[] strArr2, String str2) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The token written first is the one that Stub's enforceInterface checks.
                    obtain.writeInterfaceToken("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    // The presence int must come before the Uri, because Stub reads it to decide
                    // whether to unparcel one.
                    if (uri != null) {
                        obtain.writeInt(1);
                        uri.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    obtain.writeStringArray(strArr);
                    obtain.writeString(str);
                    obtain.writeStringArray(strArr2);
                    obtain.writeString(str2);
                    if (!this.mRemote.transact(1, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().a(uri, strArr, str, strArr2, str2);
                    }
                    // readException rethrows any exception the remote side wrote, before the
                    // result is read.
                    obtain2.readException();
                    // The map is read with this class's ClassLoader.
                    return obtain2.readHashMap(Proxy.class.getClassLoader());
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String a(Uri uri) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    if (uri != null) {
                        obtain.writeInt(1);
                        uri.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Code 2 carries only the optional Uri after the token.
                    if (!this.mRemote.transact(2, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().a(uri);
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String a(Uri uri, ContentValues contentValues) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    if (uri != null) {
                        obtain.writeInt(1);
                        uri.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // The ContentValues gets its own presence int after the Uri's, matching Stub
                    // case 3.
                    if (contentValues != null) {
                        obtain.writeInt(1);
                        contentValues.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (!this.mRemote.transact(3, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().a(uri, contentValues);
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public int a(Uri uri, String str, String[] strArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    if (uri != null) {
                        obtain.writeInt(1);
                        uri.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    obtain.writeString(str);
                    obtain.writeStringArray(strArr);
                    // The string and string array follow the Uri in this order, matching Stub case
                    // 4.
                    if (!this.mRemote.transact(4, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().a(uri, str, strArr);
                    }
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public int a(Uri uri, ContentValues contentValues, String str, String[] strArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.bytedance.sdk.component.log.impl.IListenerEventManager");
                    if (uri != null) {
                        obtain.writeInt(1);
                        uri.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (contentValues != null) {
                        obtain.writeInt(1);
                        contentValues.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    obtain.writeString(str);
                    obtain.writeStringArray(strArr);
                    // The order is Uri, ContentValues, string, then string array, matching Stub
                    // case 5.
                    if (!this.mRemote.transact(5, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().a(uri, contentValues, str, strArr);
                    }
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public static IListenerEventManager getDefaultImpl() {
            return null;
        }
    }

    /**
     * Sent as transaction 1; the reply is a Map.
     */
    Map a(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) throws RemoteException;

    /**
     * Sent as transaction 2; the reply is a String.
     */
    String a(Uri uri) throws RemoteException;

    /**
     * Sent as transaction 3; the reply is a String.
     */
    String a(Uri uri, ContentValues values) throws RemoteException;

    /**
     * Sent as transaction 4; the reply is an int.
     */
    int a(Uri uri, String selection, String[] selectionArgs) throws RemoteException;

    /**
     * Sent as transaction 5; the reply is an int.
     */
    int a(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) throws RemoteException;
}
