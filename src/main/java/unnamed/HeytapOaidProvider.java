/*
 * Reads an OAID from an external OpenID service through the shared OpenIdState. The first call on
 * each instance checks whether the service package is installed with a version code of at least 1
 * and records that in OpenIdSupport; later calls reuse that result. Then, off the main thread, it
 * binds the service if needed, waits up to three seconds for the connection and asks the state for
 * the id. It returns null for a null context or an unsupported device, and an empty string when no
 * id can be read.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.RemoteException;

public final class HeytapOaidProvider implements OaidProvider {
    public boolean initialized;

    public final String provideOaid(Context context) {
        String oaid;
        if (context == null) {
            return null;
        }
        // The probe runs once per instance, but its result lands in static OpenIdSupport fields,
        // so any code reading them sees the latest probe.
        if (!this.initialized) {
            OpenIdState openIdState = OpenIdSingleton.instance;
            Context applicationContext = context.getApplicationContext();
            boolean supported = false;
            try {
                PackageInfo packageInfo = applicationContext.getPackageManager().getPackageInfo("com.heytap.openid", 0);
                // From API 28 the long version code is read, since versionCode is deprecated
                // there; both branches need a code of 1 or more.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (packageInfo != null && packageInfo.getLongVersionCode() >= 1) {
                        supported = true;
                    }
                } else if (packageInfo != null && packageInfo.versionCode >= 1) {
                    supported = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            OpenIdSupport.supported = supported;
            OpenIdSupport.initialized = true;
            this.initialized = true;
        }
        boolean sdkInitialized = OpenIdSupport.initialized;
        if (!sdkInitialized) {
            throw new RuntimeException("SDK Need Init First!");
        } else if (!OpenIdSupport.supported) {
            return null;
        } else {
            if (sdkInitialized) {
                OpenIdState openIdState = OpenIdSingleton.instance;
                Context applicationContext = context.getApplicationContext();
                // Locking the shared state keeps two threads from binding or waiting at the same
                // time; one caller can hold the lock for the whole wait.
                synchronized (openIdState) {
                    // Binding and waiting block, so a call from the main thread is refused with an
                    // exception.
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        if (openIdState.service == null) {
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
                            intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
                            // If binding fails, the wait is skipped and the service check below
                            // yields an empty id.
                            if (applicationContext.bindService(intent, (OpenIdConnection) openIdState.connection, Context.BIND_AUTO_CREATE)) {
                                // Wait up to 3 seconds for the service to connect
                                synchronized (openIdState.lock) {
                                    try {
                                        openIdState.lock.wait(3000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (openIdState.service == null) {
                                oaid = "";
                            } else {
                                try {
                                    oaid = openIdState.getOaid(applicationContext);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                    oaid = "";
                                }
                            }
                        } else {
                            // An already connected service is asked directly, without binding or
                            // waiting.
                            try {
                                oaid = openIdState.getOaid(applicationContext);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                                oaid = "";
                            }
                        }
                    } else {
                        throw new IllegalStateException("Cannot run on MainThread");
                    }
                }
                return oaid;
            }
            throw new RuntimeException("SDK Need Init First!");
        }
    }
}
