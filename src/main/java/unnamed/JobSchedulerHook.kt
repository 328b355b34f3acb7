package unnamed

/** A job's callbacks to the scheduler; the calls pass through unchanged. */
@HookService("android.app.job.IJobCallback")
class JobSchedulerHook : HookRegistry()
