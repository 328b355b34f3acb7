/*
 * Returns App.instance. If it has not been set, throws Kotlin's uninitialized-property exception
 * naming "app".
 */
package unnamed;

import com.tormetia.hidecalculator.App;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppHolder {

    public static App getApp() {
        App app = App.instance;
        if (app == null) {
            Intrinsics.throwUninitializedPropertyAccessException("app");
            throw null;
        }
        return app;
    }

}
