/*
 * Starts and stops the virtual apps' jobs that the system hands to the proxy job service. The
 * IJobService stub passes startJob and stopJob to this class. startJob finds the job's record,
 * keeps one JobServiceProxy per virtual job id in JobHost's jobMap, and binds the app's job
 * service with that proxy as its connection. stopJob looks the proxy up by the system's job id and
 * passes the stop on. In this file, every read and write of jobMap holds its lock.
 */
package unnamed;

import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.common.job.JobRecord;
import com.zenvolix.mirror.android.app.job.JobParametersContext;

import top.niunaijun.blackreflection.BlackReflection;

/**
 * The proxy job service's engine: a job the system starts under its virtual id is looked up in
 * VirtualJobScheduler, its app's job service bound, and the job run through a JobServiceProxy.
 */
public final class JobEngine extends JobHost {
    /**
     * The binder given to the system. Only start and stop reach the engine; the other three
     * callbacks do nothing.
     */
    public final IJobService service = new IJobService.Stub() {
        @Override
        public void startJob(JobParameters params) throws RemoteException {
            JobEngine.this.startJob(params);
        }

        @Override
        public void stopJob(JobParameters params) throws RemoteException {
            JobEngine.this.stopJob(params);
        }

        @Override
        public void onNetworkChanged(JobParameters params) {
        }

        @Override
        public void getTransferredDownloadBytes(JobParameters params, JobWorkItem item) {
        }

        @Override
        public void getTransferredUploadBytes(JobParameters params, JobWorkItem item) {
        }
    };

    final void startJob(JobParameters params) throws RemoteException {
        int jobId = params.getJobId();
        // The callback binder is read through a reflection mirror of JobParameters, and it is how
        // the job is reported finished below.
        JobParametersContext ctx = BlackReflection.create(JobParametersContext.class, params, false);
        IJobCallback callback = IJobCallback.Stub.asInterface((android.os.IBinder) ctx.callback());
        // The system's job id is used as the virtual id to find the app's job record.
        JobRecord record = VirtualJobScheduler.INSTANCE.findJobByVirtualJobId(jobId);
        if (record == null) {
            // The job's app is gone: report it finished without rescheduling.
            if (callback != null) {
                callback.jobFinished(jobId, false);
            }
            return;
        }
        JobServiceProxy proxy;
        // Reuses the proxy already held for this virtual job, so a repeated start creates no
        // second proxy or connection.
        synchronized (jobMap) {
            proxy = jobMap.get(Integer.valueOf(record.virtualJobId));
            if (proxy == null) {
                proxy = new JobServiceProxy(this, record, params, callback);
                jobMap.put(Integer.valueOf(record.virtualJobId), proxy);
            }
        }
        // A proxy whose service is already set starts the job at once. Otherwise the app's service
        // is bound, with the proxy as its connection.
        if (proxy.service != null) {
            proxy.startJob();
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(record.service);
        boolean bound;
        try {
            // BIND_AUTO_CREATE creates the service if it is not running. A throw here counts as a
            // failed bind.
            bound = FCore.Companion.getContext().bindService(intent, proxy, Context.BIND_AUTO_CREATE);
        } catch (Throwable th) {
            bound = false;
        }
        // On a failed bind the proxy is dropped, so a later start builds a new one. The job is
        // then reported finished without a reschedule.
        if (!bound) {
            synchronized (jobMap) {
                jobMap.remove(Integer.valueOf(record.virtualJobId));
            }
            if (callback != null) {
                callback.jobFinished(jobId, false);
            }
        }
    }

    /**
     * Does nothing for an id with no proxy, such as a job whose bind failed.
     */
    final void stopJob(JobParameters params) {
        JobServiceProxy proxy;
        synchronized (jobMap) {
            proxy = jobMap.get(Integer.valueOf(params.getJobId()));
        }
        if (proxy != null) {
            proxy.stopJob();
        }
    }
}
