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
    public final ConditionVariable $condition;
    public final FActivityThread $contextHolder;
    public final Intent $it;
    public final Ref.BooleanRef $result;
    public final Service $service;

    public UnbindOnUiThread(Intent intent, FActivityThread activityThread, Ref.BooleanRef resultHolder, Service service, ConditionVariable conditionVariable) {
        super(1);
        this.$it = intent;
        this.$contextHolder = activityThread;
        this.$result = resultHolder;
        this.$service = service;
        this.$condition = conditionVariable;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "$this$runOnUiThread");
        if (this.$it != null) {
            Context context2 = this.$contextHolder.application;
            Intrinsics.checkNotNull(context2);
            this.$it.setExtrasClassLoader(context2.getClassLoader());
        }
        this.$result.element = this.$service.onUnbind(this.$it);
        this.$condition.open();
        return Unit.INSTANCE;
    }
}
