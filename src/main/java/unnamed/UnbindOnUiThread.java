package unnamed;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.ConditionVariable;

public final class UnbindOnUiThread extends LambdaBase implements Function1 {
    public final ConditionVariable $condition;
    public final FActivityThread $contextHolder;
    public final Intent $it;
    public final ResultHolder $result;
    public final Service $service;

    public UnbindOnUiThread(Intent intent, FActivityThread activityThread, ResultHolder resultHolder, Service service, ConditionVariable conditionVariable) {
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
        Intrinsics.i(context, "$this$runOnUiThread");
        if (this.$it != null) {
            Context context2 = this.$contextHolder.application;
            Intrinsics.f(context2);
            this.$it.setExtrasClassLoader(context2.getClassLoader());
        }
        this.$result.element = this.$service.onUnbind(this.$it);
        this.$condition.open();
        return Unit.a;
    }
}
