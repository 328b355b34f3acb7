package unnamed;

import android.util.Log;

/** Error helpers: log a stack trace; hand an undeliverable error to the thread's uncaught handler. */
public final class AppHelper {
   public static volatile Thread.UncaughtExceptionHandler errorHandler;

   private AppHelper() {
   }

   public static void logStackTrace(Throwable e) {
      Log.w("FCore", Log.getStackTraceString(e));
   }

   /** Like RxJavaPlugins.onError with no handler set: print it, then the thread's uncaught handler. */
   public static void deliverUncaughtError(Throwable error) {
      if (error == null) {
         error = new NullPointerException("onError called with null.");
      }
      Thread.UncaughtExceptionHandler handler = errorHandler;
      if (handler != null) {
         try {
            handler.uncaughtException(Thread.currentThread(), error);
            return;
         } catch (Throwable th) {
            th.printStackTrace();
         }
      }
      error.printStackTrace();
      Thread thread = Thread.currentThread();
      Thread.UncaughtExceptionHandler uncaught = thread.getUncaughtExceptionHandler();
      if (uncaught != null) {
         uncaught.uncaughtException(thread, error);
      }
   }
}
