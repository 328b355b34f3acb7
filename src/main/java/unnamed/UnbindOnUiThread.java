/*
 * Callback run on the UI thread that unbinds a service for another thread. It calls the service's
 * onUnbind with the intent, stores the return value in the shared BooleanRef and then opens the
 * ConditionVariable. Opening comes last, so a thread blocked on the condition sees result already
 * written when it wakes.
 */
package unnamed;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.ConditionVariable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class UnbindOnUiThread extends Lambda implements Function1 {
    public final ConditionVariable condition;
    public final FActivityThread activityThread;
    public final Intent intent;
    public final Ref.BooleanRef result;
    public final Service service;

    public UnbindOnUiThread(Intent intent, FActivityThread activityThread, Ref.BooleanRef result, Service service, ConditionVariable condition) {
        super(1);
        this.intent = intent;
        this.activityThread = activityThread;
        this.result = result;
        this.service = service;
        this.condition = condition;
    }

    @Override
    public final Object invoke(Object receiver) {
        Context context = (Context) receiver;
        Intrinsics.checkNotNullParameter(context, "$this$runOnUiThread");
        // A non-null intent gets the application's class loader for its extras, so classes of that
        // application can be unpacked in onUnbind; application must already be set, or the null
        // check throws.
        if (this.intent != null) {
            Context application = this.activityThread.application;
            Intrinsics.checkNotNull(application);
            this.intent.setExtrasClassLoader(application.getClassLoader());
        }
        this.result.element = this.service.onUnbind(this.intent);
        this.condition.open();
        return Unit.INSTANCE;
    }
}
