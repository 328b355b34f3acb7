/*
 * Keeps the activity-manager state the hooks ask about, in three maps, each locked on itself:
 * started services keyed by user and component, service bindings keyed by connection binder, and
 * intent senders keyed by sender binder. Service starts, stops and binds first resolve the intent
 * to a component and then only add or drop map entries, so no service code runs. Process and
 * service lists are built on each call from ProcessManager records and from the started-service
 * keys. Provider and service binders are never returned, and broadcasts are rewritten to target
 * the host's proxy receiver.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.IServiceConnection;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.RemoteException;

import com.zenvolix.lib.common.AppConfig;
import com.zenvolix.lib.common.ProcessRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The engine's activity-manager bookkeeping as the hooks see it: app configs of running virtual
 * processes, started/bound services, intent senders. Starting another app's code needs a device, so
 * service starts only record what was asked.
 */
public final class ActivityStore {
    public static final IntentStore store = new IntentStore();
    private static final ActivityStore sStore = new ActivityStore();

    /** Result of getRunningAppProcessInfo. */
    public static final class RunningAppProcesses {
        public List<ActivityManager.RunningAppProcessInfo> mAppProcessInfoList = new ArrayList<>();
    }

    /** Result of getRunningServiceInfo. */
    public static final class RunningServices {
        public List<ActivityManager.RunningServiceInfo> mRunningServiceInfoList = new ArrayList<>();
    }

    /** One intent sender the engine created for a virtual app. */
    public static final class IntentSenderRecord {
        public final String packageName;
        public final int type;
        public final Intent[] intents;
        public final int uid;
        public final int userId;

        public IntentSenderRecord(String packageName, int type, Intent[] intents, int uid, int userId) {
            this.packageName = packageName;
            this.type = type;
            this.intents = intents;
            this.uid = uid;
            this.userId = userId;
        }
    }

    /**
     * The binder of each intent sender maps to its record; saving again for the same binder
     * replaces the record.
     */
    private final Map<IBinder, IntentSenderRecord> intentSenders = new HashMap<>();
    /** Started services per user: component → start count. */
    private final Map<String, Integer> startedServices = new HashMap<>();
    /**
     * Holds the intent each connection was bound with; a second bind on the same connection
     * replaces the first.
     */
    private final Map<IBinder, Intent> bindings = new HashMap<>();

    public static ActivityStore getStore() {
        return sStore;
    }

    /**
     * Builds "userId/package/class"; for example user 0 and com.a/com.a.S give "0/com.a/com.a.S".
     * getRunningServiceInfo depends on this layout to split the key again.
     */
    private static String key(ComponentName component, int userId) {
        return userId + "/" + (component == null ? "" : component.flattenToString());
    }

    /**
     * An explicit component wins without a lookup; otherwise the package manager proxy resolves
     * the service, and null comes back when nothing matches.
     */
    private static ComponentName resolve(Intent intent, String resolvedType, int userId) {
        if (intent == null) {
            return null;
        }
        if (intent.getComponent() != null) {
            return intent.getComponent();
        }
        android.content.pm.ResolveInfo ri = PackageManagerProxy.get().resolveService(intent, 0, resolvedType, userId);
        ServiceInfo info = ri == null ? null : ri.serviceInfo;
        return info == null ? null : new ComponentName(info.packageName, info.name);
    }

    /**
     * Gives null when ProcessManager has no record for that user, package and process.
     */
    public AppConfig getAppConfig(int userId, String packageName, String processName) {
        ProcessRecord record = ProcessManager.get().findProcess(userId, packageName, processName);
        return record == null ? null : record.getClientConfig();
    }

    public IBinder getProviderBinder(ProviderInfo info) {
        // The provider lives in another virtual process (device-only): none reachable here.
        return null;
    }

    /**
     * Each process record of the package becomes one entry that lists only its own package name
     * and carries the record's uid.
     */
    public RunningAppProcesses getRunningAppProcessInfo(int userId, String packageName) throws RemoteException {
        RunningAppProcesses result = new RunningAppProcesses();
        for (Object o : ProcessManager.getInstance().getRecordsForPackage(userId, packageName)) {
            ProcessRecord record = (ProcessRecord) o;
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                    record.getProcessName(), record.getPid(), new String[]{record.getPackageName()});
            info.uid = record.uid;
            result.mAppProcessInfoList.add(info);
        }
        return result;
    }

    public RunningServices getRunningServiceInfo(int userId, String packageName) {
        RunningServices result = new RunningServices();
        synchronized (startedServices) {
            // The trailing slash keeps user 1's prefix "1/" from matching user 11's keys "11/...".
            String prefix = userId + "/";
            for (String k : startedServices.keySet()) {
                if (!k.startsWith(prefix)) {
                    continue;
                }
                ComponentName cn = ComponentName.unflattenFromString(k.substring(prefix.length()));
                // A null packageName lists every started service of the user; a key that does not
                // unflatten is skipped.
                if (cn == null || (packageName != null && !packageName.equals(cn.getPackageName()))) {
                    continue;
                }
                ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
                info.service = cn;
                // The process is reported as the package name and the service as started, since
                // only the start was recorded.
                info.process = cn.getPackageName();
                info.started = true;
                result.mRunningServiceInfoList.add(info);
            }
        }
        return result;
    }

    public ComponentName startService(Intent intent, String resolvedType, int userId) {
        // Nothing is recorded for an unresolved intent, and the null result goes back to the
        // caller.
        ComponentName cn = resolve(intent, resolvedType, userId);
        if (cn != null) {
            synchronized (startedServices) {
                String k = key(cn, userId);
                Integer n = startedServices.get(k);
                // Counts starts: two starts of the same service for the same user store 2.
                startedServices.put(k, n == null ? 1 : n + 1);
            }
        }
        return cn;
    }

    public int stopService(Intent intent, String resolvedType, int userId) {
        ComponentName cn = resolve(intent, resolvedType, userId);
        if (cn == null) {
            return 0;
        }
        synchronized (startedServices) {
            // Drops the entry whatever its count, so one stop after three starts clears it; 1
            // means an entry existed.
            return startedServices.remove(key(cn, userId)) != null ? 1 : 0;
        }
    }

    public void releaseServiceToken(ComponentName component, IBinder token, int startId, int userId) {
        synchronized (startedServices) {
            // The token and startId are ignored; the whole entry for the component and user is
            // removed.
            startedServices.remove(key(component, userId));
        }
    }

    public IBinder peekService(Intent intent, String resolvedType, int userId) {
        // A running service's binder lives in its virtual process (device-only).
        return null;
    }

    /** Returns the intent the host binds instead, or null when the service does not resolve. */
    public Intent proxyBindService(Intent intent, IServiceConnection connection, String resolvedType, int userId) {
        ComponentName cn = resolve(intent, resolvedType, userId);
        if (cn == null) {
            return null;
        }
        // The copy keeps the caller's intent unchanged and gets the resolved component, so an
        // implicit intent becomes explicit.
        Intent proxy = new Intent(intent);
        proxy.setComponent(cn);
        // With a null connection the proxy intent is still returned, but nothing is recorded to
        // unbind later.
        if (connection != null) {
            synchronized (bindings) {
                bindings.put(connection.asBinder(), proxy);
            }
        }
        return proxy;
    }

    public void unbindService(IServiceConnection connection, int userId) {
        if (connection == null) {
            return;
        }
        synchronized (bindings) {
            bindings.remove(connection.asBinder());
        }
    }

    /** The broadcast sent to the host's proxy receiver in place of the app's own. */
    public Intent getBroadcastProxyIntent(Intent intent, String resolvedType, int userId) {
        if (intent == null) {
            return null;
        }
        // Only the action, data and type are carried over; extras, categories and the original
        // component are not.
        Intent proxy = new Intent();
        String host = com.zenvolix.lib.FCore.getHostPkg();
        proxy.setComponent(new ComponentName(host, com.zenvolix.lib.client.proxy.FManifest.getProxyReceiver()));
        proxy.setAction(intent.getAction());
        // An explicit resolvedType takes the place of the intent's own type.
        proxy.setDataAndType(intent.getData(), resolvedType != null ? resolvedType : intent.getType());
        return proxy;
    }

    public void saveIntentSender(IBinder sender, String packageName, int type, Intent[] intents, int uid, int userId) {
        synchronized (intentSenders) {
            intentSenders.put(sender, new IntentSenderRecord(packageName, type, intents, uid, userId));
        }
    }

    public String getPackageForIntentSender(IBinder sender, int userId) {
        synchronized (intentSenders) {
            // Lookup is by sender binder alone; userId does not narrow it.
            IntentSenderRecord r = intentSenders.get(sender);
            return r == null ? null : r.packageName;
        }
    }

    public int getUidForIntentSender(IBinder sender, int userId) {
        synchronized (intentSenders) {
            IntentSenderRecord r = intentSenders.get(sender);
            // -1 marks a sender that was never saved or was cancelled.
            return r == null ? -1 : r.uid;
        }
    }

    public void cancelIntentSender(IBinder sender, int userId) {
        synchronized (intentSenders) {
            intentSenders.remove(sender);
        }
    }
}
