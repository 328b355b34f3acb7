/*
 * Base handler for proxied binder interfaces. The proxy entry point turns the calling process id
 * into a UserSpace through CommonUtils.createUserSpace. It then passes that UserSpace, with the
 * method and arguments, to the subclass's abstract invoke. Each HookCallback method returns null
 * here, so a subclass must override whichever ones its hooks call. The static helpers rewrite an
 * argument array in place before it is forwarded. They either swap a package that FCore reports as
 * installed for the host package, or swap a uid. UserSpace carries the caller identity across
 * processes as a Parcelable.
 */
package com.zenvolix.lib.system.binder;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.zenvolix.lib.FCore;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.ArgFinder;
import unnamed.CommonUtils;
import unnamed.HookCallback;
import unnamed.IActivityThread;
import unnamed.InvalidReturnTypeException;

public abstract class FInvocationHandler implements InvocationHandler, HookCallback {
    public static final String TAG = "FInvocationHandler";
    /**
     * Set only through attachCaller; nothing in this class reads it.
     */
    public Object mCaller;

    public void attachCaller(Object mCaller) {
        this.mCaller = mCaller;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws RemoteException, IllegalAccessException, InvocationTargetException, InvalidReturnTypeException {
        // Binder.getCallingPid gives the pid of the process that sent the transaction now being
        // handled. When the thread is not serving an incoming transaction, it gives this process's
        // own pid.
        int pid = Binder.getCallingPid();
        return invoke(CommonUtils.createUserSpace(pid), method, args);
    }

    public abstract Object invoke(UserSpace us, Method method, Object[] args) throws RemoteException, IllegalAccessException, InvocationTargetException, InvalidReturnTypeException;

    /**
     * Returns the argument at the index ArgFinder.indexOfType reports for the type. It returns
     * null when args is null or the index is -1. The cast is unchecked, so a mismatched value only
     * fails where the caller uses it.
     */
    public static <T> T getFirstParam(Object[] args, Class<T> type) {
        if (args == null) return null;
        int index = ArgFinder.indexOfType(args, type);
        return index != -1 ? (T) args[index] : null;
    }

    @Override
    public Object getResult(UserSpace us, Method method, Object[] args) throws RemoteException, IllegalAccessException, InvocationTargetException, InvalidReturnTypeException {
        return null;
    }

    @Override
    public Object getClientResult(UserSpace us, Method method, Object[] args) throws RemoteException, IllegalAccessException, InvocationTargetException {
        return null;
    }

    @Override
    public Object getResultAndReplace(UserSpace userSpace, Method method, Object[] args) throws RemoteException, IllegalAccessException, InvocationTargetException {
        return null;
    }


    /**
     * Replaces only the first String argument that FCore reports installed for userId, and returns
     * the old value. For example, with args {"com.a", "com.b"} and both installed, args becomes
     * {host package, "com.b"} and "com.a" is returned. It returns null when args is null or no
     * string matched.
     */
    public static String replaceAppPkg(int userId, Object[] args) throws RemoteException {
        if (args == null) return null;
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg instanceof String) {
                String pkg = (String) arg;
                if (FCore.get().isInstalled(pkg, userId)) {
                    args[i] = FCore.getHostPkg();
                    return pkg;
                }
            }
        }
        return null;
    }

    /**
     * Replaces every boxed Integer argument equal to us.fuid, not just the first. For example,
     * with fuid 10123 and uid 10050, args {10123, 5, 10123} becomes {10050, 5, 10050}. Other
     * numeric types and int arrays are left as they are.
     */
    public static void replaceUid(UserSpace us, Object[] args) {
        if (args == null) return;
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg instanceof Integer && (int) arg == us.fuid) {
                args[i] = us.uid;
            }
        }
    }

    /**
     * Same first-match replacement as the userId overload, using us.userId as the user to check.
     */
    public static String replaceAppPkg(UserSpace us, Object[] args) throws RemoteException {
        if (args == null) return null;
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg instanceof String) {
                String pkg = (String) arg;
                if (FCore.get().isInstalled(pkg, us.userId)) {
                    args[i] = FCore.getHostPkg();
                    return pkg;
                }
            }
        }
        return null;
    }

    /**
     * Caller identity handed to every hook. writeToParcel and the Parcel constructor must keep the
     * same field order: five ints, then two strings. activityThread is not carried, so it is null after
     * unparceling.
     */
    public static class UserSpace implements Parcelable{
        public int userId;
        public int pid;
        public int fpid;

        public int uid;
        /**
         * replaceUid searches the arguments for this value and swaps in uid in its place.
         */
        public int fuid;
        public String packageName;
        public String processName;
        // not written to the parcel
        public IActivityThread activityThread;

        public static final Creator<UserSpace> CREATOR = new Creator<UserSpace>() {
            @Override
            public UserSpace createFromParcel(Parcel in) {
                return new UserSpace(in);
            }

            @Override
            public UserSpace[] newArray(int size) {
                return new UserSpace[size];
            }
        };

        public UserSpace() {
        }

        @Override
        public String toString() {
            return "UserSpace{" +
                    "userId=" + userId +
                    ", pid=" + pid +
                    ", fpid=" + fpid +
                    ", uid=" + uid +
                    ", fuid=" + fuid +
                    ", packageName='" + packageName + '\'' +
                    ", processName='" + processName + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Any field added here must also be read at the same position in UserSpace(Parcel), or
            // every later field is read shifted.
            dest.writeInt(userId);
            dest.writeInt(pid);
            dest.writeInt(fpid);
            dest.writeInt(uid);
            dest.writeInt(fuid);
            dest.writeString(packageName);
            dest.writeString(processName);
        }

        public UserSpace(Parcel in) {
            userId = in.readInt();
            pid = in.readInt();
            fpid = in.readInt();
            uid = in.readInt();
            fuid = in.readInt();
            packageName = in.readString();
            processName = in.readString();
        }
    }
}
