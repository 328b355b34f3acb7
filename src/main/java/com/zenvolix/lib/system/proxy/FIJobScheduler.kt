/*
 * Sends job scheduling of sandboxed apps to the host's real JobScheduler through one proxy service
 * component. Each app job is keyed by job id, package and user in VirtualJobScheduler.mJobRecords
 * and given a virtual id from mNextJobId. Its JobInfo is rewritten to carry that virtual id and
 * the proxy component before the real scheduler gets it. Cancel, cancelAll and the pending-job
 * queries map the caller's ids to virtual ids, and getAllPendingJobs maps them back. Every read or
 * change of mJobRecords holds its lock, each change is followed by save(), and no hook calls the
 * original binder method.
 */
package com.zenvolix.lib.system.proxy

import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.os.Build
import androidx.annotation.RequiresApi
import com.zenvolix.lib.common.job.JobKey
import com.zenvolix.lib.common.job.JobRecord
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.app.job.JobInfoContext
import com.zenvolix.mirror.android.content.pm.ParceledListSliceStatic
import java.lang.reflect.Method
import top.niunaijun.blackreflection.BlackReflection
import unnamed.HookCallback
import unnamed.HookRegistry
import unnamed.HookService
import unnamed.Logger2
import unnamed.ProxyMethodHook
import unnamed.VirtualJobScheduler

@HookService("android.app.job.IJobScheduler")
class FIJobScheduler : HookRegistry() {
    @ProxyMethod("schedule")
    class Schedule : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // args[0] must be a JobInfo. Its job id and target service are read through the
            // JobInfoContext mirror before they are overwritten below.
            val job = args!![0] as JobInfo
            val jobScheduler = VirtualJobScheduler
            val userId = userSpace.userId
            val context = BlackReflection.create(JobInfoContext::class.java, job, false)
            val jobId = context.jobId()
            val service = context.service()
            // The lookup and creation share the lock on mJobRecords, so concurrent calls for one
            // key get one virtual id. save runs when a record is created or rescheduled.
            val record = synchronized(jobScheduler.mJobRecords) {
                // The key uses the package of the job's service component. If mNextJobId is 5, a
                // new key gets virtual id 6, and later schedules with the same key keep 6.
                val key = JobKey(jobId, service.packageName, userId)
                jobScheduler.mJobRecords[key]?.also {
                    // A reschedule may name another service of the package.
                    it.service = service
                    jobScheduler.save()
                } ?: JobRecord(
                    jobId, ++jobScheduler.mNextJobId, service.packageName, service, userId
                ).also {
                    jobScheduler.mJobRecords[key] = it
                    jobScheduler.save()
                }
            }
            // The job's fields are set through the mirror, and job itself is then passed on. The
            // real scheduler therefore targets the proxy component under the virtual id.
            context._set_service(jobScheduler.mJobProxyComponent)
            context._set_jobId(record.virtualJobId)
            // The real scheduler's result code is returned to the app.
            return jobScheduler.mJobScheduler.schedule(job)
        }
    }

    @ProxyMethod("enqueue")
    @RequiresApi(Build.VERSION_CODES.O)
    class Enqueue : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            val job = args!![0] as JobInfo
            // A null work item returns -1 without recording or enqueuing anything.
            val work: JobWorkItem = args[1] as JobWorkItem? ?: return -1
            val jobScheduler = VirtualJobScheduler
            val userId = userSpace.userId
            val context = BlackReflection.create(JobInfoContext::class.java, job, false)
            val jobId = context.jobId()
            val service = context.service()
            // This uses the same record lookup and virtual id assignment as Schedule.
            val record = synchronized(jobScheduler.mJobRecords) {
                val key = JobKey(jobId, service.packageName, userId)
                jobScheduler.mJobRecords[key]?.also {
                    // A reschedule may name another service of the package.
                    it.service = service
                    jobScheduler.save()
                } ?: JobRecord(
                    jobId, ++jobScheduler.mNextJobId, service.packageName, service, userId
                ).also {
                    jobScheduler.mJobRecords[key] = it
                    jobScheduler.save()
                }
            }
            context._set_service(jobScheduler.mJobProxyComponent)
            context._set_jobId(record.virtualJobId)
            // The rewritten job and the app's work item go to the real scheduler, and its result
            // is returned.
            return jobScheduler.mJobScheduler.enqueue(job, work)
        }
    }

    @ProxyMethod("cancel")
    class Cancel : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // The key here uses the calling package, while Schedule keys by the service's package.
            // The two must be equal for a cancel to find the record.
            val jobId = args!![0] as Int
            val jobScheduler = VirtualJobScheduler
            val packageName = userSpace.packageName
            val userId = userSpace.userId
            synchronized(jobScheduler.mJobRecords) {
                val key = JobKey(jobId, packageName, userId)
                val record = jobScheduler.mJobRecords[key]
                // An unknown id is ignored: nothing is cancelled or saved.
                if (record != null) {
                    jobScheduler.mJobRecords.remove(key)
                    jobScheduler.mJobScheduler.cancel(record.virtualJobId)
                    jobScheduler.save()
                }
            }
            // Unit is returned for this method, which has no result value.
            return Unit
        }
    }

    @ProxyMethod("cancelAll")
    class CancelAll : ProxyMethodHook() {
        override fun hook(

            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            val jobScheduler = VirtualJobScheduler
            val packageName = userSpace.packageName
            val userId = userSpace.userId
            synchronized(jobScheduler.mJobRecords) {
                val iterator = jobScheduler.mJobRecords.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val key = entry.key
                    val value: JobRecord? = entry.value
                    // Every record of this package and user is removed and its virtual job
                    // cancelled. A null record is removed without a cancel.
                    if (key.packageName == packageName && key.userId == userId) {
                        iterator.remove()
                        if (value == null) {
                            continue
                        }
                        jobScheduler.mJobScheduler.cancel(value.virtualJobId)
                    }
                }
                // save runs once after the loop, even when nothing matched.
                jobScheduler.save()
            }
            return 0
        }
    }

    @ProxyMethod("getAllPendingJobs")
    class GetAllPendingJobs : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            val jobScheduler = VirtualJobScheduler
            val packageName = userSpace.packageName
            val userId = userSpace.userId
            // The list comes from the real scheduler and can hold jobs of the host and of every
            // sandboxed app. It is filtered in place through its iterator.
            val allPendingJobs: MutableList<JobInfo> = jobScheduler.mJobScheduler.allPendingJobs
            var result: Any? = allPendingJobs
            synchronized(jobScheduler.mJobRecords) {
                val iterator = allPendingJobs.iterator()
                while (iterator.hasNext()) {
                    val context = BlackReflection.create(JobInfoContext::class.java, iterator.next(), false)
                    // Jobs not routed through the proxy service belong to the host and are hidden
                    if (context.service().className != jobScheduler.mJobProxyComponent.className) {
                        iterator.remove()
                        continue
                    }
                    val record = jobScheduler.findJobByVirtualJobId(context.jobId())
                    // Jobs of other sandboxed packages or users, and proxy jobs without a record, are
                    // hidden as well.
                    if (record == null || record.packageName != packageName || record.userId != userId) {
                        iterator.remove()
                        continue
                    }
                    // Each job that is kept gets the app's own job id and service back, so the app
                    // sees what it scheduled.
                    context._set_jobId(record.realJobId)
                    context._set_service(record.service)
                }
            }
            // From Android Q on, the filtered list is wrapped in a ParceledListSlice; before Q,
            // the list itself is returned.
            if (BuildCompat.isQ()) {
                result = BlackReflection.create(ParceledListSliceStatic::class.java, null, false)._new(allPendingJobs)
                // If the list constructor yields null, an empty slice is made, each job is
                // appended, and the slice is marked as the last one.
                if (result == null) {
                    result = BlackReflection.create(ParceledListSliceStatic::class.java, null, false)._new()
                    for (job in allPendingJobs) {
                        Logger2.sliceContext(result).append(job)
                    }
                    Logger2.sliceContext(result).setLastSlice(true)
                }
            }
            return result
        }
    }

    @ProxyMethod("getPendingJob")
    @RequiresApi(Build.VERSION_CODES.N)
    class GetPendingJob : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            val jobId = args!![0] as Int
            val jobScheduler = VirtualJobScheduler
            val packageName = userSpace.packageName
            val userId = userSpace.userId
            // The caller's id is mapped to the virtual id under the lock. Without a record, the
            // result is null and the real scheduler is not asked.
            val info: JobInfo? = synchronized(jobScheduler.mJobRecords) {
                val key = JobKey(jobId, packageName, userId)
                val record = jobScheduler.mJobRecords[key]
                if (record == null) {
                    null
                } else {
                    jobScheduler.mJobScheduler.getPendingJob(record.virtualJobId)
                }
            }
            return info
        }
    }
}
