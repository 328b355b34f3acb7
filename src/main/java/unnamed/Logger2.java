/*
 * Gathers static helpers used across the engine: logcat wrappers, three ways to run a Kotlin
 * function with a weakly held receiver (parallel pool, single serial worker, main thread), a check
 * whether a generated stub file is older than the host app's last update, and reflective access to
 * ActivityThread$H codes and ParceledListSlice methods. The executors and the main-thread Handler
 * are process-wide statics shared by all callers. Every async path goes through runTask, so a
 * task's exception is logged rather than surfaced through its Future.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.zenvolix.lib.FCore;
import com.zenvolix.mirror.android.os.ServiceManagerStatic;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import top.niunaijun.blackreflection.BlackReflection;

/**
 * The engine's merged utility: its log calls, Anko-style doAsync (task gets an AsyncContext of the
 * receiver), main-thread post, the ActivityThread.H message codes and a ParceledListSlice view.
 */
public final class Logger2 {
   public static final String TAG = "FCore";
   /**
    * Unbounded cached pool behind doAsync, so concurrent tasks each get a thread; serialExecutor's
    * single thread is what gives submit its one-after-another order.
    */
   public static final ExecutorService executor = Executors.newCachedThreadPool();
   public static final ExecutorService serialExecutor = Executors.newSingleThreadExecutor();
   /**
    * Created on the first post made off the main thread, then reused for every later post.
    */
   private static Handler mainHandler;
   private static MessageCodes codes;

   /**
    * Only static members and nested types are used; no instance is ever made.
    */
   private Logger2() {
   }

   // ---- logging ----

   public static void v(String tag, String msg) {
      // Every wrapper passes the message through String.valueOf, so a null message is printed as
      // "null" instead of reaching Log as null.
      Log.v(tag, String.valueOf(msg));
   }

   public static void verbose(String tag, String msg) {
      Log.v(tag, String.valueOf(msg));
   }

   public static void log(String tag, String msg) {
      Log.d(tag, String.valueOf(msg));
   }

   public static void debug(String tag, String msg) {
      Log.d(tag, String.valueOf(msg));
   }

   public static void info(String tag, String msg) {
      Log.i(tag, String.valueOf(msg));
   }

   public static void warn(String tag, String msg) {
      Log.w(tag, String.valueOf(msg));
   }

   public static void logWarning(String tag, String msg, Throwable th) {
      Log.w(tag, String.valueOf(msg), th);
   }

   public static void error(String tag, String msg) {
      Log.e(tag, String.valueOf(msg));
   }

   public static void error(String tag, String msg, Throwable th) {
      Log.e(tag, String.valueOf(msg), th);
   }

   public static void logError(String tag, String msg, Throwable th) {
      Log.e(tag, String.valueOf(msg), th);
   }

   /** Name of an android.util.Log priority (VERBOSE=2 .. ASSERT=7). */
   public static String levelName(int level) {
      switch (level) {
         case Log.VERBOSE:
            return "VERBOSE";
         case Log.DEBUG:
            return "DEBUG";
         case Log.INFO:
            return "INFO";
         case Log.WARN:
            return "WARN";
         case Log.ERROR:
            return "ERROR";
         case Log.ASSERT:
            return "ASSERT";
         default:
            // Out-of-range levels give their distance from the nearest bound: level 1 gives
            // "VERBOSE-1", level 9 gives "ASSERT+2".
            return level < Log.VERBOSE ? "VERBOSE-" + (Log.VERBOSE - level) : "ASSERT+" + (level - Log.ASSERT);
      }
   }

   // ---- async ----

   /** Anko doAsync: runs task on a worker thread with an AsyncContext holding receiver weakly. */
   public static <T> Future<Unit> doAsync(final Function1<? super AsyncContext<T>, Unit> task, T receiver) {
      // Only a weak reference is captured, so the receiver can be collected while the task waits
      // in the queue; the task must cope with the context no longer holding it.
      final AsyncContext<T> context = new AsyncContext<T>(new WeakReference<T>(receiver));
      return executor.submit(() -> runTask(task, context));
   }

   /** Like doAsync, but tasks run one after another on a single worker thread. */
   public static <T> Future<Unit> submit(final Function1<? super AsyncContext<T>, Unit> task, T receiver) {
      final AsyncContext<T> context = new AsyncContext<T>(new WeakReference<T>(receiver));
      return serialExecutor.submit(() -> runTask(task, context));
   }

   /** Runs task on the main thread (at once when already there). */
   public static <T> void post(final Function1<? super AsyncContext<T>, Unit> task, T receiver) {
      final AsyncContext<T> context = new AsyncContext<T>(new WeakReference<T>(receiver));
      // On the main thread the task runs synchronously before post returns, rather than being
      // queued behind pending messages.
      if (Looper.myLooper() == Looper.getMainLooper()) {
         runTask(task, context);
         return;
      }
      // The class lock keeps two background threads from each creating a Handler.
      synchronized (Logger2.class) {
         if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
         }
      }
      mainHandler.post(() -> runTask(task, context));
   }

   private static <T> Unit runTask(Function1<? super AsyncContext<T>, Unit> task, AsyncContext<T> context) {
      // Catching Throwable means a failing task is only logged under TAG and its Future still
      // completes with Unit, so Future.get never reports the task's exception.
      try {
         task.invoke(context);
      } catch (Throwable th) {
         Log.e(TAG, "async task failed", th);
      }
      return Unit.INSTANCE;
   }

   // ---- engine helpers ----

   public static boolean samePackage(String a, String b) {
      // TextUtils.equals counts two nulls as equal.
      return TextUtils.equals(a, b);
   }

   public static ServiceManagerStatic getServiceManager() {
      return BlackReflection.create(ServiceManagerStatic.class, null, true);
   }

   /** A cached stub class file must be generated again once the host app was updated after it. */
   public static boolean shouldRegenerate(String name) {
      try {
         File file = new File(ServiceStubGenerator.INSTANCE.getCacheDir(), name);
         // No cached file means the stub has to be generated.
         if (!file.exists()) {
            return true;
         }
         FCore core = FCore.Companion.get();
         PackageInfo info = core.getContext().getPackageManager().getPackageInfo(core.getContext().getPackageName(), 0);
         // Both values are milliseconds since the epoch: a host update at 2000 against a file
         // written at 1000 gives true.
         return info.lastUpdateTime > file.lastModified();
      } catch (Throwable th) {
         // Any failure, such as the package lookup throwing, answers false, so the cached file is
         // kept.
         return false;
      }
   }

   public static MessageCodes messageCodes() {
      // Lazy creation without a lock; the codes themselves are read once, in the MessageCodes
      // field initialisers.
      if (codes == null) {
         codes = new MessageCodes();
      }
      return codes;
   }

   public static SliceContext sliceContext(Object slice) {
      return new SliceContext(slice);
   }

   /**
    * Same wrapper as sliceContext.
    */
   public static SliceContext asParceledListSlice(Object slice) {
      return new SliceContext(slice);
   }

   /** The message codes of android.app.ActivityThread$H, read by reflection (null when absent). */
   public static final class MessageCodes {
      private final Integer executeTransaction = code("EXECUTE_TRANSACTION");
      private final Integer launchActivity = code("LAUNCH_ACTIVITY");
      private final Integer newIntent = code("NEW_INTENT");

      public Integer EXECUTE_TRANSACTION() {
         return this.executeTransaction;
      }

      public Integer LAUNCH_ACTIVITY() {
         return this.launchActivity;
      }

      public Integer NEW_INTENT() {
         return this.newIntent;
      }

      private static Integer code(String name) {
         try {
            Field f = Class.forName("android.app.ActivityThread$H").getDeclaredField(name);
            f.setAccessible(true);
            // Passing null reads the static field, and its int value comes back boxed.
            return (Integer) f.get(null);
         } catch (Throwable th) {
            // A missing class or field yields -1, not null.
            return Integer.valueOf(-1);
         }
      }
   }

   /** A ParceledListSlice through its hidden members: getList, append, setLastSlice. */
   public static final class SliceContext {
      public final Object slice;

      public SliceContext(Object slice) {
         this.slice = slice;
      }

      @SuppressWarnings("unchecked")
      public List<Object> getList() {
         Object list = invoke("getList", new Class<?>[0]);
         // Null when the method is absent, its call failed, or its result is not a List.
         return list instanceof List ? (List<Object>) list : null;
      }

      /** Older platforms have append(item); otherwise the item goes into the slice's list. */
      public void append(Object item) {
         if (find("append", Object.class) != null) {
            invoke("append", new Class<?>[] {Object.class}, item);
            return;
         }
         List<Object> list = getList();
         // Without a list the item is dropped without notice.
         if (list != null) {
            list.add(item);
         }
      }

      public void setLastSlice(boolean last) {
         // Where the method is absent this does nothing.
         if (find("setLastSlice", boolean.class) != null) {
            invoke("setLastSlice", new Class<?>[] {boolean.class}, last);
         }
      }

      private Method find(String name, Class<?>... types) {
         if (this.slice == null) {
            return null;
         }
         // Walks from the runtime class up through its superclasses with getDeclaredMethod, so
         // non-public methods declared on a parent are found too; the most derived match wins.
         for (Class<?> c = this.slice.getClass(); c != null; c = c.getSuperclass()) {
            try {
               Method m = c.getDeclaredMethod(name, types);
               m.setAccessible(true);
               return m;
            } catch (NoSuchMethodException ignored) {
            }
         }
         return null;
      }

      private Object invoke(String name, Class<?>[] types, Object... args) {
         // The lookup is repeated on every call; no Method is cached.
         Method m = find(name, types);
         if (m == null) {
            return null;
         }
         try {
            return m.invoke(this.slice, args);
         } catch (Throwable th) {
            // A failed call is logged as a warning and gives null, the same result as a missing
            // method.
            Log.w(TAG, "ParceledListSlice." + name, th);
            return null;
         }
      }
   }
}
