/*
 * Hooks IBluetoothManager. On Android S and later, the listener given to
 * bindBluetoothProfileService and the callback given to registerAdapter are swapped for wrappers.
 * The wrappers are kept in static maps keyed by the original's binder, so repeated registrations
 * of one binder reuse a single wrapper. The matching unbind and unregister hooks look up that same
 * wrapper, so the service is handed the object it saw at registration. registerAdapter also wraps
 * the returned IBluetooth binder in a ClientBinderWrapper. getName is answered locally with a
 * fixed string. Below S, every hook except getName forwards its arguments unchanged through
 * getResult.
 */
package com.zenvolix.lib.system.proxy;

import android.bluetooth.IBluetooth;
import android.bluetooth.IBluetoothManagerCallback;
import android.bluetooth.IBluetoothProfileServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.zenvolix.lib.system.binder.FInvocationHandler.UserSpace;
import com.zenvolix.lib.system.proxy.hook.ProxyMethod;
import com.zenvolix.lib.utils.compat.BuildCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import unnamed.ClientBinderWrapper;
import unnamed.AttributionSourceHandler;
import unnamed.BluetoothManagerCallbackWrapper;
import unnamed.BluetoothServiceConnection;
import unnamed.CallbackDeathRecipient;
import unnamed.HookCallback;
import unnamed.HookRegistry;
import unnamed.HookService;
import unnamed.InvalidReturnTypeException;
import unnamed.ProxyMethodHook;
import unnamed.ServiceDeathRecipient;

@HookService("android.bluetooth.IBluetoothManager")
public final class FIBluetoothManager extends HookRegistry {

    @ProxyMethod("bindBluetoothProfileService")
    public static final class BindBluetoothProfileService extends ProxyMethodHook {
        @Override
        public Object hook(UserSpace userSpace, Method method, Object[] args, HookCallback callBack) throws RemoteException, IllegalAccessException, InvocationTargetException, InvalidReturnTypeException {
            if (BuildCompat.isS()) {
                // the connection is the last argument; it is wrapped once per binder
                int index = args.length - 1;
                IBluetoothProfileServiceConnection iBluetoothProfileServiceConnection = (IBluetoothProfileServiceConnection) args[index];
                // Shared with UnbindBluetoothProfileService through the static field; entries are
                // added here and never removed in this file.
                HashMap<IBinder, BluetoothServiceConnection> connections = BluetoothServiceConnection.connections;
                if (iBluetoothProfileServiceConnection != null) {
                    IBinder iBinder = iBluetoothProfileServiceConnection.asBinder();
                    BluetoothServiceConnection bluetoothServiceConnection = connections.get(iBinder);
                    if (bluetoothServiceConnection == null) {
                        try {
                            // Linked only when the wrapper is first created. If linkToDeath throws
                            // because the binder has already died, the error is printed and the
                            // wrapper is still stored.
                            iBinder.linkToDeath(new ServiceDeathRecipient(iBinder), 0);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        bluetoothServiceConnection = new BluetoothServiceConnection();
                        bluetoothServiceConnection.listener = iBluetoothProfileServiceConnection;
                        connections.put(iBinder, bluetoothServiceConnection);
                    }
                    // The stored or newly made wrapper is what the service receives. A null
                    // listener skips all of this and is written back as null.
                    iBluetoothProfileServiceConnection = bluetoothServiceConnection;
                }
                args[index] = iBluetoothProfileServiceConnection;

            }


            return callBack.getResult(userSpace, method, args);
        }
    }

    @ProxyMethod("unbindBluetoothProfileService")
    public static final class UnbindBluetoothProfileService extends ProxyMethodHook {
        @Override
        public Object hook(UserSpace userSpace, Method method, Object[] args, HookCallback callBack) throws RemoteException, IllegalAccessException, InvocationTargetException, InvalidReturnTypeException {
            if (BuildCompat.isS()) {
                // swap in the wrapper registered at bind time, if any
                int index = args.length - 1;
                IBluetoothProfileServiceConnection iBluetoothProfileServiceConnection = (IBluetoothProfileServiceConnection) args[index];
                HashMap<IBinder, BluetoothServiceConnection> connections = BluetoothServiceConnection.connections;
                if (iBluetoothProfileServiceConnection != null) {
                    IBinder iBinder = iBluetoothProfileServiceConnection.asBinder();
                    BluetoothServiceConnection bluetoothServiceConnection = connections.get(iBinder);
                    // When no wrapper was registered for this binder, the original listener is
                    // forwarded. The map entry is left in place, so a later bind of the same
                    // binder reuses it.
                    if (bluetoothServiceConnection != null) {

                        iBluetoothProfileServiceConnection = bluetoothServiceConnection;
                    }
                }
                args[index] = iBluetoothProfileServiceConnection;

            }


            return callBack.getResult(userSpace, method, args);
        }
    }

    @ProxyMethod("getName")
    public static final class GetName extends ProxyMethodHook {
        @Override
        public Object hook(UserSpace userSpace, Method method, Object[] args, HookCallback callBack) {
            // Answered locally, so the service is never asked for the adapter name.
            return "FIBluetooth";
        }
    }

    @ProxyMethod("registerAdapter")
    public static final class RegisterAdapter extends ProxyMethodHook {
        @Override
        public Object hook(UserSpace userSpace, Method method, Object[] args, HookCallback callBack) throws RemoteException, IllegalAccessException, InvocationTargetException, InvalidReturnTypeException {
            if (BuildCompat.isS()) {
                // the callback is wrapped once per binder
                IBluetoothManagerCallback iBluetoothManagerCallback = (IBluetoothManagerCallback) args[0];
                // Despite its name, this map holds callback wrappers, keyed by the callback's
                // binder.
                HashMap<IBinder, BluetoothManagerCallbackWrapper> connections = BluetoothManagerCallbackWrapper.connections;
                if (iBluetoothManagerCallback != null) {
                    IBinder iBinder = iBluetoothManagerCallback.asBinder();
                    BluetoothManagerCallbackWrapper bluetoothManagerCallbackWrapper = connections.get(iBinder);
                    if (bluetoothManagerCallbackWrapper == null) {
                        try {
                            // As in bind, the death recipient is linked once per binder. A failure
                            // is only printed.
                            iBinder.linkToDeath(new CallbackDeathRecipient(iBinder), 0);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        bluetoothManagerCallbackWrapper = new BluetoothManagerCallbackWrapper();
                        bluetoothManagerCallbackWrapper.listener = iBluetoothManagerCallback;
                        connections.put(iBinder, bluetoothManagerCallbackWrapper);
                    }
                    iBluetoothManagerCallback = bluetoothManagerCallbackWrapper;
                }
                args[0] = iBluetoothManagerCallback;


                // the returned adapter binder is wrapped as well
                IInterface result = (IInterface) callBack.getResult(userSpace, method, args);
                // A null adapter is passed through as null, and no wrapper is built.
                if (result == null) return null;
                IBinder iBinder = result.asBinder();
                // Each call builds a new AttributionSourceHandler. The caller receives an
                // IBluetooth built over ClientBinderWrapper rather than the raw service binder.
                return IBluetooth.Stub.asInterface(new ClientBinderWrapper(iBinder, new AttributionSourceHandler(), 0));
            }
            // Below S, neither the callback nor the returned adapter is wrapped.
            return callBack.getResult(userSpace, method, args);
        }
    }

    @ProxyMethod("unregisterAdapter")
    public static final class UnregisterAdapter extends ProxyMethodHook {
        @Override
        public Object hook(UserSpace userSpace, Method method, Object[] args, HookCallback callBack) throws RemoteException, IllegalAccessException, InvocationTargetException, InvalidReturnTypeException {
            if (BuildCompat.isS()) {
                // swap in the wrapper registered by registerAdapter, if any
                IBluetoothManagerCallback iBluetoothManagerCallback = (IBluetoothManagerCallback) args[0];
                HashMap<IBinder, BluetoothManagerCallbackWrapper> connections = BluetoothManagerCallbackWrapper.connections;
                if (iBluetoothManagerCallback != null) {
                    IBinder iBinder = iBluetoothManagerCallback.asBinder();
                    BluetoothManagerCallbackWrapper bluetoothManagerCallbackWrapper = connections.get(iBinder);
                    if (bluetoothManagerCallbackWrapper != null) {

                        iBluetoothManagerCallback = bluetoothManagerCallbackWrapper;
                    }
                }
                // The entry stays in the map after unregistering, so registering the same binder
                // again reuses the wrapper.
                args[0] = iBluetoothManagerCallback;
            }
            return callBack.getResult(userSpace, method, args);
        }
    }
}
