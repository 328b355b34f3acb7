/*
 * A hand-written binder binding for android.app.IServiceConnection with a single call transaction,
 * connected. Stub is the receiving side. onTransact decodes, in order, a presence int, an optional
 * ComponentName, the service binder and, on Oreo and later, a flag int, then calls the abstract
 * connected. Proxy is the sending side. It writes the same layout and transacts on its remote
 * binder, and uses one static defaultImpl when transact returns false. Both sides must keep the
 * field order identical.
 */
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

@Keep
public interface FIServiceConnectionProxy extends IInterface {
    /**
     * Subclasses supply connected(ComponentName, IBinder, boolean), which onTransact calls for
     * each incoming TRANSACTION_connected.
     */
    abstract class Stub extends Binder implements IServiceConnection {
        public static final String DESCRIPTOR = "android.app.IServiceConnection";
        /**
         * The only call code Stub decodes itself. Both Proxy overloads send this same code.
         */
        public static final int TRANSACTION_connected = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // attachInterface makes queryLocalInterface(DESCRIPTOR) return this object when called
            // in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static FIServiceConnectionProxy asInterface(IBinder binder) {
            // A null binder yields null instead of a Proxy around nothing.
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A local FIServiceConnectionProxy is returned as-is. Any other binder, a local Stub
            // among them, is wrapped in Proxy and called through transact.
            if (iInterface instanceof FIServiceConnectionProxy) {
                return (FIServiceConnectionProxy) iInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            // Stub is itself the Binder, so it returns this.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                default: {
                    // Unknown codes are left to Binder.onTransact. A default label placed first in
                    // a Java switch does not shadow the other cases.
                    return super.onTransact(code, data, reply, flags);
                }
                case IBinder.INTERFACE_TRANSACTION: {
                    // Answers the descriptor query with the same string the Proxy writes as its
                    // interface token.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_connected: {
                    // Rejects the parcel, with a SecurityException, unless it starts with a token
                    // matching DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int says whether a ComponentName follows: nonzero means present, 0
                    // means null. This order must match what Proxy writes.
                    ComponentName componentName = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                    // Read after the optional ComponentName, matching the order in which the Proxy
                    // writes it.
                    IBinder service = data.readStrongBinder();

                    // The trailing boolean is only written on Oreo and later
                    if (BuildCompat.isOreo()) {
                        this.connected(componentName, service, data.readInt() != 0);
                    } else {
                        this.connected(componentName, service, false);
                    }

                    // Writes the empty exception header, so the sender's reply.readException
                    // returns without throwing.
                    reply.writeNoException();
                    return true;
                }
            }
        }

        public static IServiceConnection getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        public static boolean setDefaultImpl(IServiceConnection iServiceConnection) {
            // The default can be set at most once. A second call after a successful set throws,
            // whatever its argument.
            if (Proxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            // A null argument returns false and leaves defaultImpl unset, so a later call can
            // still set it.
            if (iServiceConnection != null) {
                Proxy.defaultImpl = iServiceConnection;
                return true;
            }
            return false;
        }

        public abstract void connected(ComponentName componentName, IBinder iBinder, boolean flag) throws RemoteException;

        public static class Proxy implements FIServiceConnectionProxy {
            /**
             * Static, so a single fallback is shared by every Proxy instance.
             */
            public static IServiceConnection defaultImpl;
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void connected(ComponentName componentName, IBinder iBinder) throws RemoteException {
                // Both parcels are obtained from the pool and are recycled in finally, even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 followed by the component, or only 0 for null. This matches the
                    // Stub's readInt() != 0 check.
                    if (componentName != null) {
                        data.writeInt(1);
                        componentName.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // This overload writes no trailing flag int.
                    data.writeStrongBinder(iBinder);
                    // When transact succeeds, or no default exists, readException rethrows any
                    // exception the remote side wrote. Only a false transact combined with a set
                    // default reaches the fallback.
                    if (this.remote.transact(TRANSACTION_connected, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().connected(componentName, iBinder, false);
                    return;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void connected(ComponentName componentName, IBinder iBinder, boolean flag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (componentName != null) {
                        data.writeInt(1);
                        componentName.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(iBinder);
                    // Encodes the flag as 1 or 0, which the Stub reads back on Oreo and later.
                    data.writeInt(flag ? 1 : 0);
                    if (this.remote.transact(TRANSACTION_connected, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    // The fallback passes false here, not the flag argument.
                    Stub.getDefaultImpl().connected(componentName, iBinder, false);
                    return;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }

    void connected(ComponentName componentName, IBinder iBinder)
            throws RemoteException;

    /**
     * The three-argument overload is the one Stub.onTransact dispatches to.
     */
    void connected(ComponentName componentName, IBinder iBinder, boolean flag)
            throws RemoteException;


}
