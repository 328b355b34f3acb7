package com.zenvolix.mirror.android.app.job;

import top.niunaijun.blackreflection.annotation.BClassName;
import top.niunaijun.blackreflection.annotation.BField;

/** Mirror of android.app.job.JobParameters: its binder callback and job id. */
@BClassName("android.app.job.JobParameters")
public interface JobParametersContext {
    @BField
    Object callback();

    @BField
    int jobId();

    void _set_callback(Object value);

    void _set_jobId(Object value);
}
