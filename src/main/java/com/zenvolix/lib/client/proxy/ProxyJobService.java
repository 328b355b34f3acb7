package com.zenvolix.lib.client.proxy;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import kotlin.jvm.internal.Intrinsics;
import unnamed.JobEngine;

public final class ProxyJobService extends Service {

    private JobEngine mEngineF;

    @Override
    public IBinder onBind(Intent intent) {

        // The engine is created on first bind and reused by later binds to this service instance.
        if (mEngineF == null) {
            mEngineF = new JobEngine();
        }
        IBinder asBinder = mEngineF.service.asBinder();
        Intrinsics.checkNotNullExpressionValue(asBinder, "mEngineF!!.binder");
        return asBinder;
    }
}
