/*
 * Cleans up after an app process whose binder has died. binderDied detaches itself, then under the
 * manager's lock kills the ProcessRecord and removes it from the per-uid process map and from the
 * record store. If that was the last process of its app uid, the package is reported stopped and
 * its notification channels are removed. Once no records remain at all, a stop-foreground
 * broadcast goes out, and then each registered DeathListener is told of the death.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;
import android.os.UserHandle;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.common.ProcessRecord;
import com.zenvolix.lib.system.server.DaemonService;

import java.util.HashMap;

public final class ProcessDeathWatcher implements IBinder.DeathRecipient {
    public final IBinder binder;
    public final FProcessManager manager;
    public final ProcessRecord record;

    public ProcessDeathWatcher(IBinder binder, FProcessManager manager, ProcessRecord record) {
        this.binder = binder;
        this.manager = manager;
        this.record = record;
    }

    @Override
    public final void binderDied() {
        // Detaches this recipient from the dead binder before any cleanup runs.
        this.binder.unlinkToDeath(this, 0);
        FProcessManager fProcessManager = this.manager;
        ProcessRecord record = this.record;
        AppLog.verbose("FProcessManager", "App Died: " + record);
        int userId = record.getUserId();
        // The app id is reduced to its position within one user range and offset by the record's
        // user. With a range of 100000, app id 10057 and user 1 give 110057.
        int fuid = (AppManager.get().getAppId(record.getPackageName()) % UserHandle.PER_USER_RANGE) + (userId * UserHandle.PER_USER_RANGE);
        synchronized (fProcessManager.lock) {
            record.kill();
            HashMap processMap = ProcessRecordStore.loadProcessMap(fuid);
            if (processMap != null) {
                processMap.remove(record.getProcessName());
                if (processMap.isEmpty()) {
                    ProcessRecordStore.clearProcessMap(fuid);
                    ActivityServiceClient.get().onPackageStopped(record.getUserId(), record.getPackageName());
                    NotificationChannelService.instance.removeAppChannels(record.getPackageName(), record.getUserId());
                }
            }
            ProcessRecordStore.removeRecord(record);
        }
        // Checked after the lock is released, so the emptiness test reflects the store as it is at
        // that moment.
        if (ProcessRecordStore.getRecords().isEmpty()) {
            Intent intent = new Intent();
            intent.setAction(DaemonService.ACTION_STOP_FOREGROUND);
            FCore.Companion.getContext().sendBroadcast(intent);
        }
        synchronized (fProcessManager.monitors) {
            for (DeathListener listener : fProcessManager.monitors.values()) {
                try {
                    listener.onProcessDied(record.getUserId(), record.getPackageName(), record.getProcessName());
                } catch (Throwable th) {
                    // A listener's failure is caught and wrapped, then discarded, so the remaining
                    // listeners are still notified.
                    kotlin.ResultKt.createFailure(th);
                }
            }
        }
    }
}
