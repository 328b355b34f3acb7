/*
 * Exposes the service binder of a lazily created JobEngine to clients that bind to it.
 */
package com.zenvolix.lib.client.proxy;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.JobEngine;

public final class ProxyJobService extends Service {

    private JobEngine mEngine;

    @Override
    public IBinder onBind(Intent intent) {

        // Created on the first bind and reused afterwards, so every bind returns the same engine's
        // binder.
        if (mEngine == null) {
            mEngine = new JobEngine();
        }
        return mEngine.service.asBinder();
    }
}
