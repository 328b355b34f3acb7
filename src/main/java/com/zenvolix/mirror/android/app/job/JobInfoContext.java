package com.zenvolix.mirror.android.app.job;

import android.content.ComponentName;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

/** Mirror of android.app.job.JobInfo: the job id and the service that runs it. */
@BClassName("android.app.job.JobInfo")
public interface JobInfoContext {
    @BField
    int jobId();

    @BField
    ComponentName service();

    void _set_jobId(Object value);

    void _set_service(Object value);
}
