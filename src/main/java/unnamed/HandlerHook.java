package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zenvolix.lib.abs.FHook;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import top.canyie.pine.Pine;

/**
 * Hooks ActivityThread.H.sendMessage(int, Object) so activity launches, new intents and transactions
 * of the virtual app pass through the engine first (HandlerCallbackHook).
 */
public final class HandlerHook implements FHook {
    public static final HandlerHook instance = new HandlerHook();
    public static final Processor processor = new Processor();
    private boolean installed;

    /** Works through one launch message at a time; processNext answers whether more is left. */
    public static final class Processor {
        public boolean processNext(Object msg) {
            fixIntentLoader(msg);
            return false;
        }
    }

    @Override
    public synchronized void setup() {
        if (installed) {
            return;
        }
        try {
            Object thread = FActivityThread.activityThread.getValue();
            Field hField = thread.getClass().getDeclaredField("mH");
            hField.setAccessible(true);
            Handler h = (Handler) hField.get(thread);
            Method send = h.getClass().getDeclaredMethod("sendMessage", int.class, Object.class);
            Pine.hook(send, new HandlerCallbackHook(this));
            installed = true;
        } catch (Throwable th) {
            Logger2.v("HandlerHook", "setup failed: " + th);
        }
    }

    /** A NEW_INTENT / launch message: its intents get the app's class loader for their extras. */
    public static void processIntent(Object msg) {
        fixIntentLoader(msg);
    }

    /** An EXECUTE_TRANSACTION message (Pie on): same, on the transaction's launch item. */
    public static void processTransaction(Object msg) {
        fixIntentLoader(msg);
    }

    static void fixIntentLoader(Object msg) {
        Object target = msg instanceof Message ? ((Message) msg).obj : msg;
        if (target == null || FActivityThread.instance.mApplication == null) {
            return;
        }
        ClassLoader loader = FActivityThread.instance.mApplication.getClassLoader();
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == Intent.class) {
                    try {
                        f.setAccessible(true);
                        Intent intent = (Intent) f.get(target);
                        if (intent != null) {
                            intent.setExtrasClassLoader(loader);
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
    }
}
