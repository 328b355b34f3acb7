/*
 * Forwards each proxied call to mCaller unchanged except for one rewrite step. Before the call,
 * every argument whose runtime class is the resolved AttributionSourceContext class is passed with
 * the host uid to FIContentProvider.fixAttributionSourceState.
 */
package unnamed;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.system.binder.FInvocationHandler;
import com.zenvolix.lib.system.proxy.content.FIContentProvider;
import com.zenvolix.mirror.android.content.AttributionSourceContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import top.niunaijun.blackreflection.utils.ClassUtil;

public class AttributionSourceHandler extends FInvocationHandler {
    @Override
    public final Object invoke(UserSpace userSpace, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        if (args != null) {
            for (Object o : args) {
                // Exact class comparison, so subclasses are not matched, and null entries are
                // skipped.
                if (o != null && o.getClass() == ClassUtil.classReady(AttributionSourceContext.class)) {
                    FIContentProvider.fixAttributionSourceState(o, FCore.getHostUid());
                }
            }
        }
        // The same args array goes to mCaller, and exceptions from the reflective call propagate
        // to the caller.
        return method.invoke(mCaller, args);
    }
}
