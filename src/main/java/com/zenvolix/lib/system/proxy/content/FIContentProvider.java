package com.zenvolix.lib.system.proxy.content;

import android.content.ContentProviderNative;
import android.content.IContentProvider;
import android.content.pm.ProviderInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenvolix.lib.FCore;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Content provider binders handed to virtual apps. A system provider is reached through a proxy that
 * presents every call as the host's (AttributionSource uid/package, or the calling package argument
 * before S), since the system knows only the host; a virtual app's provider is answered as is.
 */
public final class FIContentProvider {
    public static final String DESCRIPTOR = "android.content.IContentProvider";
    private static final Map<Object, String> providerNames = new WeakHashMap<>();

    private FIContentProvider() {
    }

    /** The binder to hand out for a provider: a host-identity proxy when fixCaller (system providers). */
    public static IBinder getProxy(IBinder binder, ProviderInfo info, boolean fixCaller) {
        if (binder == null || !fixCaller) {
            return binder;
        }
        IContentProvider real = ContentProviderNative.asInterface(binder);
        ProviderBinder wrapper = new ProviderBinder(binder);
        IContentProvider proxy = (IContentProvider) Proxy.newProxyInstance(IContentProvider.class.getClassLoader(),
                new Class[]{IContentProvider.class}, new CallerFixHandler(real, wrapper));
        wrapper.attachInterface(proxy, DESCRIPTOR);
        synchronized (providerNames) {
            providerNames.put(wrapper, info != null ? info.name : null);
        }
        return wrapper;
    }

    /** getProviderName of a generated ContentProviderNative stub or wrapper. */
    public static String getProviderName(Object provider) {
        synchronized (providerNames) {
            String name = providerNames.get(provider);
            if (name != null) {
                return name;
            }
        }
        return provider.getClass().getName();
    }

    /**
     * Sets uid and package of an AttributionSource (through its state) or an AttributionSourceState,
     * and of every next source in its chain, to the host.
     */
    public static void fixAttributionSourceState(Object source, int uid) {
        if (source == null) {
            return;
        }
        try {
            Object state = source;
            Field stateField = findField(source.getClass(), "mAttributionSourceState");
            if (stateField != null) {
                state = stateField.get(source);
                if (state == null) {
                    return;
                }
            }
            Field uidField = findField(state.getClass(), "uid");
            if (uidField != null) {
                uidField.setInt(state, uid);
            }
            Field packageField = findField(state.getClass(), "packageName");
            if (packageField != null) {
                packageField.set(state, FCore.getHostPkg());
            }
            Field nextField = findField(state.getClass(), "next");
            Object next = nextField != null ? nextField.get(state) : null;
            if (next != null && next.getClass().isArray()) {
                for (int i = 0; i < Array.getLength(next); i++) {
                    fixAttributionSourceState(Array.get(next, i), uid);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    /** The local binder of the proxy: queryLocalInterface gives the proxy, transactions go to the real binder. */
    static final class ProviderBinder extends Binder {
        final IBinder real;

        ProviderBinder(IBinder real) {
            this.real = real;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return real.transact(code, data, reply, flags);
        }
    }

    static final class CallerFixHandler implements InvocationHandler {
        final IContentProvider real;
        final IBinder binder;

        CallerFixHandler(IContentProvider real, IBinder binder) {
            this.real = real;
            this.binder = binder;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if ("asBinder".equals(method.getName())) {
                return binder;
            }
            if (args != null && args.length > 0) {
                Object first = args[0];
                if (first instanceof String) {
                    // callingPkg before S
                    args[0] = FCore.getHostPkg();
                } else if (first != null && "android.content.AttributionSource".equals(first.getClass().getName())) {
                    fixAttributionSourceState(first, FCore.getHostUid());
                }
            }
            try {
                return method.invoke(real, args);
            } catch (InvocationTargetException e) {
                throw e.getCause() != null ? e.getCause() : e;
            }
        }
    }
}
