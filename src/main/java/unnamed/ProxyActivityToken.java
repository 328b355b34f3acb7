/*
 * Binder token that holds the bookkeeping for one activity launch: the component, intent and
 * ActivityInfo, a proxy component and proxy intent, the owning task, the caller's token, a result
 * code and a started flag. callingPid records Binder.getCallingPid() when the object is
 * constructed. The fields are assigned directly after construction. The getters behave like Kotlin
 * lateinit properties: reading one whose field is still null throws
 * UninitializedPropertyAccessException naming the property.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Binder;
import android.os.IBinder;

public final class ProxyActivityToken extends Binder {
    public StubActivityManager task;
    public IBinder token;
    public IBinder callerToken;
    public ActivityInfo info;
    public ComponentName component;
    public Intent intent;
    public int resultCode;
    public boolean started;
    public ComponentName proxyComponent;
    public Intent proxyIntent;
    public final int callingPid = Binder.getCallingPid();

    public final ComponentName getComponent() {
        ComponentName componentName = this.component;
        if (componentName != null) {
            return componentName;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("component");
        // Unreachable, because the call above throws; this line lets the method end without
        // returning a value.
        throw null;
    }

    public final Intent getIntent() {
        Intent intent = this.intent;
        if (intent != null) {
            return intent;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("intent");
        throw null;
    }

    public final ActivityInfo getInfo() {
        ActivityInfo activityInfo = this.info;
        if (activityInfo != null) {
            return activityInfo;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("info");
        throw null;
    }

    public final StubActivityManager getTask() {
        StubActivityManager stubActivityManager = this.task;
        if (stubActivityManager != null) {
            return stubActivityManager;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("task");
        throw null;
    }

    public final ComponentName getProxyComponent() {
        ComponentName componentName = this.proxyComponent;
        if (componentName != null) {
            return componentName;
        }
        // The exception names the property "proxyComponentName", which differs from the field
        // name.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("proxyComponentName");
        throw null;
    }
}
