package com.zenvolix.lib.system.proxy;

import android.app.IServiceConnection;
import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Keep;

import com.zenvolix.lib.utils.compat.BuildCompat;

/**
 * Mirror of IServiceConnection with both connected overloads: the older two-argument form and the
 * form with a trailing boolean.
 */
@Keep
public interface FIServiceConnectionProxy extends IInterface {
    abstract class Stub extends Binder implements IServiceConnection {
        public static final String DESCRIPTOR = "android.app.IServiceConnection";
        public static final int TRANSACTION_connected = 1;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object directly in
            // the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static FIServiceConnectionProxy asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A local FIServiceConnectionProxy is returned as-is. Any other binder, a local Stub
            // among them, is wrapped in Proxy2 and called through transact.
            if (iInterface instanceof FIServiceConnectionProxy) {
                return (FIServiceConnectionProxy) iInterface;
            }
            return new Proxy2(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
            switch (code) {
                default: {
                    return super.onTransact(code, parcel, parcel2, flags);
                }
                // This is the interface query transaction. The reply is just the descriptor
                // string.
                case 1598968902: {
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                }
                case 1: {
                    parcel.enforceInterface(DESCRIPTOR);
                    // A leading int says whether a ComponentName follows: nonzero means present, 0
                    // means null. This order must match what Proxy2 writes.
                    ComponentName componentName = parcel.readInt() != 0 ? (ComponentName) ComponentName.CREATOR.createFromParcel(parcel) : null;
                    IBinder stub = parcel.readStrongBinder();

                    // The trailing boolean is only written on Oreo and later
                    if (BuildCompat.isOreo()) {
                        this.connected(componentName, stub, parcel.readInt() != 0);
                    } else {
                        this.connected(componentName, stub, false);
                    }

                    // Writing the no-exception header lets the caller's readException return
                    // normally.
                    parcel2.writeNoException();
                    return true;
                }
            }
        }

        public static IServiceConnection getDefaultImpl() {
            return Proxy2.defaultImpl;
        }

        /**
         * Can only be set once. A second non-null set throws, and passing null returns false
         * without changing anything.
         */
        public static boolean setDefaultImpl(IServiceConnection iServiceConnection) {
            if (Proxy2.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (iServiceConnection != null) {
                Proxy2.defaultImpl = iServiceConnection;
                return true;
            }
            return false;
        }

        public abstract void connected(ComponentName componentName, IBinder iBinder, boolean flag) throws RemoteException;

        public static class Proxy2 implements FIServiceConnectionProxy {
            public static IServiceConnection defaultImpl;
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void connected(ComponentName componentName, IBinder iBinder) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    if (componentName != null) {
                        parcel.writeInt(1);
                        componentName.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(iBinder);
                    // Falls back to the default implementation only when transact returns false
                    // and one was set. Otherwise the reply is read, and that rethrows any remote
                    // exception.
                    if (this.remote.transact(TRANSACTION_connected, parcel, parcel2, 0) || Stub.getDefaultImpl() == null) {
                        parcel2.readException();
                        return;
                    }
                    Stub.getDefaultImpl().connected(componentName, iBinder, false);
                    return;
                } finally {
                    // Both parcels go back to the pool on every path, including when transact
                    // throws.
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void connected(ComponentName componentName, IBinder iBinder, boolean flag) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    if (componentName != null) {
                        parcel.writeInt(1);
                        componentName.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(iBinder);
                    // The flag is written last as 1 or 0, matching the read that onTransact
                    // performs on Oreo and later.
                    parcel.writeInt(flag ? 1 : 0);
                    if (this.remote.transact(TRANSACTION_connected, parcel, parcel2, 0) || Stub.getDefaultImpl() == null) {
                        parcel2.readException();
                        return;
                    }
                    // The fallback gets the two-argument call, so the flag is not passed to the
                    // default implementation.
                    Stub.getDefaultImpl().connected(componentName, iBinder, false);
                    return;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }
        }

    }

    void connected(ComponentName componentName, IBinder iBinder)
            throws RemoteException;

    void connected(ComponentName componentName, IBinder iBinder, boolean flag)
            throws RemoteException;


}
