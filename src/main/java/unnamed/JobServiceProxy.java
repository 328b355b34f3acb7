/*
 * Sits between a bound job service and the caller's job callback and translates job ids between
 * them. When the service connects, startJob sets this proxy as the callback in the JobParameters,
 * sets the real job id, and starts the job. Each callback the service makes back is forwarded to
 * the original callback with the virtual job id instead of the id received. stopJob sends the stop
 * the same way and then removes the virtual id from the owner's job map. service is set on connect
 * and cleared on disconnect, so startJob and stopJob need a connected service.
 */
package unnamed;

import android.app.Notification;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.zenvolix.lib.common.job.JobRecord;
import com.zenvolix.mirror.android.app.job.JobParametersContext;

import top.niunaijun.blackreflection.BlackReflection;

public final class JobServiceProxy extends IJobCallback.Stub implements ServiceConnection {
    public final JobHost owner;
    public final JobRecord jobRecord;
    public final JobParameters jobParameters;
    public final IJobCallback callback;

    /**
     * Null until onServiceConnected runs and null again after onServiceDisconnected. startJob and
     * stopJob use it without a check.
     */
    public IJobService service;

    public JobServiceProxy(JobHost owner, JobRecord jobRecord, JobParameters jobParameters, IJobCallback callback) {
        this.owner = owner;
        this.jobRecord = jobRecord;
        this.jobParameters = jobParameters;
        this.callback = callback;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        this.service = IJobService.Stub.asInterface(service);
        // The job starts as soon as the binding connects, so the connection itself triggers the
        // run.
        startJob();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.service = null;
    }

    @Override
    public final void jobFinished(int jobId, boolean needsReschedule) throws RemoteException {
        // The incoming jobId is the real id the service was given, and it is ignored. The caller's
        // callback receives the virtual id instead.
        callback.jobFinished(jobRecord.virtualJobId, needsReschedule);
    }

    @Override
    public final void acknowledgeStartMessage(int jobId, boolean ongoing) throws RemoteException {
        callback.acknowledgeStartMessage(jobRecord.virtualJobId, ongoing);
    }

    @Override
    public final void acknowledgeStopMessage(int jobId, boolean reschedule) throws RemoteException {
        callback.acknowledgeStopMessage(jobRecord.virtualJobId, reschedule);
    }

    @Override
    public final JobWorkItem dequeueWork(int jobId) throws RemoteException {
        return callback.dequeueWork(jobRecord.virtualJobId);
    }

    @Override
    public final boolean completeWork(int jobId, int workId) throws RemoteException {
        return callback.completeWork(jobRecord.virtualJobId, workId);
    }

    @Override
    public final void acknowledgeGetTransferredDownloadBytesMessage(int jobId, int workId, long transferredBytes) throws RemoteException {
        callback.acknowledgeGetTransferredDownloadBytesMessage(jobRecord.virtualJobId, workId, transferredBytes);
    }

    @Override
    public final void acknowledgeGetTransferredUploadBytesMessage(int jobId, int workId, long transferredBytes) throws RemoteException {
        callback.acknowledgeGetTransferredUploadBytesMessage(jobRecord.virtualJobId, workId, transferredBytes);
    }

    @Override
    public final void updateEstimatedNetworkBytes(int jobId, JobWorkItem item, long downloadBytes, long uploadBytes) throws RemoteException {
        callback.updateEstimatedNetworkBytes(jobRecord.virtualJobId, item, downloadBytes, uploadBytes);
    }

    @Override
    public final void updateTransferredNetworkBytes(int jobId, JobWorkItem item, long downloadBytes, long uploadBytes) throws RemoteException {
        callback.updateTransferredNetworkBytes(jobRecord.virtualJobId, item, downloadBytes, uploadBytes);
    }

    @Override
    public final void setNotification(int jobId, int notificationId, Notification notification, int jobEndNotificationPolicy) throws RemoteException {
        callback.setNotification(jobRecord.virtualJobId, notificationId, notification, jobEndNotificationPolicy);
    }

    public final void startJob() {
        // Creates a reflective mirror over jobParameters, so the two setters below act on the
        // object then passed to startJob.
        JobParametersContext jobParams = BlackReflection.create(JobParametersContext.class, jobParameters, false);
        jobParams._set_callback(this);
        // The service gets the real job id, while callbacks coming back through this proxy go out
        // with the virtual id.
        jobParams._set_jobId(jobRecord.realJobId);
        try {
            service.startJob(jobParameters);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public final void stopJob() {
        JobParametersContext jobParams = BlackReflection.create(JobParametersContext.class, jobParameters, false);
        jobParams._set_callback(this);
        jobParams._set_jobId(jobRecord.realJobId);
        try {
            service.stopJob(jobParameters);
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            // Removal runs in finally, so the virtual id leaves the map even when the remote stop
            // fails. The map's own monitor guards it against concurrent changes.
            synchronized (owner.jobMap) {
                owner.jobMap.remove(Integer.valueOf(jobRecord.virtualJobId));
            }
        }
    }
}
