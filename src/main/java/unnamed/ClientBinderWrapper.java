/*
 * Wraps a remote app binder so that its transactions can be intercepted. The constructor reads the
 * interface descriptor once and sets up three lazies: the handler, a local stub built from that
 * descriptor, and a proxy. Status, dump and death-link calls go straight to the wrapped binder.
 * onTransact sends a transaction through the local stub only when both the proxy and the stub
 * exist; otherwise it sends it to the wrapped binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenvolix.lib.system.binder.FInvocationHandler;

import java.io.FileDescriptor;
import java.lang.reflect.InvocationHandler;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Client-side wrapper of an app binder (a listener, a session): status, dump and death calls go
 * straight to binder, transactions go through a generated local stub whose real interface is a
 * proxy routed through invocationHandler (which forwards to the binder's own interface). Until
 * the stub and proxy exist, transactions pass to binder unchanged.
 */
public final class ClientBinderWrapper extends ProxyBinderBase {
    public final IBinder binder;
    public final FInvocationHandler invocationHandler;
    public final InvocationHandler handler;
    public final int flags;
    public final String cachedDescriptor;
    public final Lazy<FInvocationHandler> handlerLazy;
    public final Lazy<Object> localBinderLazy;
    public final Lazy<IInterface> proxyLazy;

    public ClientBinderWrapper(IBinder binder, InvocationHandler handler, int flags) {
        this.binder = binder;
        this.handler = handler;
        // invocationHandler is null unless the handler given is an FInvocationHandler, while
        // handler itself is kept either way.
        this.invocationHandler = handler instanceof FInvocationHandler ? (FInvocationHandler) handler : null;
        this.flags = flags;
        // If reading the descriptor throws, the wrapper keeps a null descriptor, so
        // getInterfaceDescriptor returns null and no local stub is ever built.
        String descriptor = null;
        try {
            descriptor = binder.getInterfaceDescriptor();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        this.cachedDescriptor = descriptor;
        this.handlerLazy = CommonUtils.newLazy(new InvocationHandlerProvider(this));
        this.localBinderLazy = CommonUtils.newLazy(new LocalBinderSupplier(this));
        this.proxyLazy = CommonUtils.newLazy(new BinderProxyFactory(this));
    }

    @Override
    public String getInterfaceDescriptor() {
        return this.cachedDescriptor;
    }

    @Override
    public boolean pingBinder() {
        return this.binder.pingBinder();
    }

    @Override
    public boolean isBinderAlive() {
        return this.binder.isBinderAlive();
    }

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        // Returning null means no caller gets a local interface object from this binder, so every
        // call comes through transact and onTransact.
        return null;
    }

    @Override
    public void dump(FileDescriptor fd, String[] args) {
        try {
            this.binder.dump(fd, args);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dumpAsync(FileDescriptor fd, String[] args) {
        try {
            this.binder.dumpAsync(fd, args);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void linkToDeath(IBinder.DeathRecipient recipient, int flags) {
        try {
            this.binder.linkToDeath(recipient, flags);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean unlinkToDeath(IBinder.DeathRecipient recipient, int flags) {
        return this.binder.unlinkToDeath(recipient, flags);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Without a proxy (no handler, no stub) the call goes to the original binder unchanged.
        if (this.proxyLazy.getValue() == null || !(this.localBinderLazy.getValue() instanceof Binder)) {
            return this.binder.transact(code, data, reply, flags);
        }
        // The check above has already initialised both lazies, and the stub's transact then
        // dispatches to its own onTransact.
        return ((Binder) this.localBinderLazy.getValue()).transact(code, data, reply, flags);
    }

    /** Generated stub for cachedDescriptor; null when none can be built. */
    static final class LocalBinderSupplier extends Lambda implements Function0 {
        public final ClientBinderWrapper owner;

        LocalBinderSupplier(ClientBinderWrapper owner) {
            super(0);
            this.owner = owner;
        }

        @Override
        public final Object invoke() {
            // A null descriptor means there is no stub, so onTransact falls back to the wrapped
            // binder.
            if (this.owner.cachedDescriptor == null) {
                return null;
            }
            try {
                return ProxyBinderBase.createBinder(this.owner.cachedDescriptor);
            } catch (Throwable th) {
                th.printStackTrace();
                return null;
            }
        }
    }
}
