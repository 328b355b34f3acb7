// Stand-in for Pine (top.canyie.pine), the native ART method-hooking library: hooking needs a device runtime, so hook() only records the callback.
package top.canyie.pine;

import java.lang.reflect.Member;

import top.canyie.pine.callback.MethodHook;

public final class Pine {
    private Pine() {
    }

    public static MethodHook.Unhook hook(Member method, MethodHook callback) {
        // Unlike Pine, no method is hooked: beforeCall and afterCall never run, and unhook() does
        // nothing.
        return callback.new Unhook(method);
    }

    public static final class CallFrame {
        public final Member method;
        public Object thisObject;
        public Object[] args;
        private Object result;
        private Throwable throwable;
        private boolean returnEarly;

        public CallFrame(Member method, Object thisObject, Object[] args) {
            this.method = method;
            this.thisObject = thisObject;
            this.args = args;
        }

        public Object getResult() {
            return result;
        }

        public void setResult(Object result) {
            this.result = result;
            this.throwable = null;
            this.returnEarly = true;
        }

        public Throwable getThrowable() {
            return throwable;
        }

        public void setThrowable(Throwable throwable) {
            this.throwable = throwable;
            this.result = null;
            this.returnEarly = true;
        }

        public boolean hasThrowable() {
            return throwable != null;
        }

        public boolean isReturnEarly() {
            return returnEarly;
        }
    }
}
