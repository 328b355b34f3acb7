package unnamed;

import android.location.Location;

import com.zenvolix.lib.common.location.FLocation;
import com.zenvolix.lib.system.binder.FInvocationHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Calls the location service makes on an app's wrapped ILocationListener. While LocationPolicy
 * allows it for the app (the userSpace given when the listener was wrapped), every Location
 * delivered is replaced by the one the engine set for the app; then the call goes on to the app's
 * own listener (the attached caller).
 */
public final class LocationInvocationHandler extends FInvocationHandler {
    public final FInvocationHandler.UserSpace userSpace;

    public LocationInvocationHandler(FInvocationHandler.UserSpace userSpace) {
        this.userSpace = userSpace;
    }

    @Override
    public Object invoke(FInvocationHandler.UserSpace us, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        if (args != null && LocationPolicy.getInstance().isLocationAllowed(userSpace.userId, userSpace.packageName)) {
            FLocation location = LocationPolicy.getInstance().getLocation(userSpace.userId, userSpace.packageName);
            if (location != null) {
                Location fake = location.convert2SystemLocation();
                for (int i = 0; i < args.length; i++) {
                    Object arg = args[i];
                    if (arg instanceof Location) {
                        args[i] = fake;
                    } else if (arg instanceof List && !((List<?>) arg).isEmpty() && ((List<?>) arg).get(0) instanceof Location) {
                        List<Location> replaced = new ArrayList<>();
                        for (int j = 0; j < ((List<?>) arg).size(); j++) {
                            replaced.add(fake);
                        }
                        args[i] = replaced;
                    }
                }
            }
        }
        Object caller = this.mCaller;
        if (caller == null) {
            return null;
        }
        return method.invoke(caller, args);
    }
}
