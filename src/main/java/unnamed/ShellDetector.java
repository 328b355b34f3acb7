/*
 * Probes a package's class loader for signs of a packer stub. It tries a fixed list of stub class
 * names and then the class of the package's launch activity, as resolved by FCore for the given
 * user. INSTANCE holds no state, and all the work is in the static isPacked.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

import com.zenvolix.lib.FCore;


import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ShellDetector {

    public static final ShellDetector INSTANCE = new ShellDetector();

    // True when a known packer stub class is present or the launch activity cannot be loaded.
    public static boolean isPacked(ClassLoader classLoader, String packageName, int userId) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        // With no class loader nothing can be probed, so the answer is false.
        if (classLoader == null) {
            return false;
        }
        for (String className : CollectionsKt.listOf(new String[]{"s.h.e.l.l.S", "com.shell.SuperApplication",
                "com.secshell.shellwrapper.SecAppWrapper", "com.tencent.StubShell.TxAppEntry", "com.stub.StubApp",
                "com.baidu.protect.StubApplication"})) {
            try {
                classLoader.loadClass(className);
                return true;
            } catch (Throwable th) {
                // A failed load is wrapped and discarded, and the loop moves on to the next name.
                ResultKt.createFailure(th);
            }
        }
        Intent launchIntentForPackage = FCore.Companion.get().getLaunchIntentForPackage(packageName, userId);
        // A package without a launch intent is treated as not packed.
        if (launchIntentForPackage == null) {
            return false;
        }
        try {
            ComponentName component = launchIntentForPackage.getComponent();
            // A null component fails this check and lands in the catch below, like a class that
            // cannot be loaded.
            Intrinsics.checkNotNull(component);
            classLoader.loadClass(component.getClassName());
            return false;
        } catch (Throwable th2) {
            return ResultChecks.exceptionOrNull(ResultKt.createFailure(th2)) != null;
        }
    }
}
