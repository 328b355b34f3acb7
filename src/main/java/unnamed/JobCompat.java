/*
 * Static one-line wrappers over Android calls: starting a foreground service, enqueueing a
 * JobWorkItem with a JobScheduler, creating a work item from an Intent, and writing one to a
 * Parcel.
 */
package unnamed;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class JobCompat {

    public static void startForegroundService(Application app, Intent intent) {
        app.startForegroundService(intent);
    }

    public static void enqueueWork(JobScheduler scheduler, JobInfo jobInfo, JobWorkItem work) {
        scheduler.enqueue(jobInfo, work);
    }

    public static JobWorkItem createWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }

    public static void writeWorkItemToParcel(JobWorkItem workItem, Parcel out) {
        // PARCELABLE_WRITE_RETURN_VALUE is the only flag passed when writing the work item.
        workItem.writeToParcel(out, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    }

}
