package unnamed;

import com.zenvolix.lib.FCore;
import com.zenvolix.lib.system.binder.FInvocationHandler;
import com.zenvolix.lib.system.proxy.content.FIContentProvider;
import com.zenvolix.mirror.android.content.AttributionSourceContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import top.niunaijun.blackreflection.utils.ClassUtil;

public class BinderCallHandler extends FInvocationHandler {
    @Override
    public final Object invoke(FInvocationHandler.UserSpace userSpace, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        if (args != null) {
            for (Object arg : args) {
                if (arg != null && arg.getClass() == ClassUtil.classReady(AttributionSourceContext.class)) {
                    FIContentProvider.fixAttributionSourceState(arg, FCore.getHostUid1());
                }
            }
        }
        return method.invoke(this.mCaller, args);
    }
}
