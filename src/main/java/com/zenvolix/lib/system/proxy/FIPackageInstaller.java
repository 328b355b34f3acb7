/*
 * Intercepts getMySessions on the IPackageInstaller binder service and answers it with one
 * fabricated session. Through BlackReflection mirror classes it constructs a
 * PackageInstaller.SessionInfo, marks it active and stamps it with the caller's package name. It
 * then wraps the session in a ParceledListSlice.
 */
package com.zenvolix.lib.system.proxy;

import com.zenvolix.lib.system.binder.FInvocationHandler;
import com.zenvolix.lib.system.proxy.hook.ProxyMethod;
import android.content.pm.PackageInstaller;
import com.zenvolix.mirror.android.content.pm.PackageInstallerSessionInfoContext;
import com.zenvolix.mirror.android.content.pm.PackageInstallerSessionInfoStatic;
import com.zenvolix.mirror.android.content.pm.ParceledListSliceStatic;

import java.lang.reflect.Method;
import java.util.Collections;

import top.niunaijun.blackreflection.BlackReflection;

import unnamed.HookCallback;
import unnamed.HookRegistry;
import unnamed.HookService;
import unnamed.ProxyMethodHook;

@HookService("android.content.pm.IPackageInstaller")
public final class FIPackageInstaller extends HookRegistry {

    @ProxyMethod("getMySessions")
    public final static class GetMySessions extends ProxyMethodHook {

        @Override
        public Object hook(FInvocationHandler.UserSpace userSpace, Method method, Object[] args, HookCallback callBack) {
            // The static mirror is bound to a null target because _new is a constructor call, not
            // a call on an existing instance.
            PackageInstaller.SessionInfo info = BlackReflection.create(PackageInstallerSessionInfoStatic.class, null, false)._new();
            // A second mirror bound to info gives write access to the new object's fields.
            PackageInstallerSessionInfoContext context = BlackReflection.create(PackageInstallerSessionInfoContext.class, info, false);
            // Only active and appPackageName are set. Every other field keeps what the constructor
            // left.
            context._set_active(Boolean.TRUE);
            context._set_appPackageName(userSpace.packageName);

            // The real service is never called. The caller always gets a list holding this single
            // synthetic session.
            return BlackReflection.create(ParceledListSliceStatic.class, null, false)._new(Collections.singletonList(info));
        }
    }

}
