/*
 * Upload callback that, once a crash-record upload finishes, measures the time since the upload
 * started and passes the outcome to the crash handler in two steps: a static report with the
 * elapsed time and a mode label, then the handler's own success handling for the same records.
 */
package unnamed;

import com.tencent.bugly.proguard.T;

import java.util.List;

public final class CrashUploadCallback implements T {
   public final com.tencent.bugly.crashreport.crash.j crashHandler;
   public final long startTime;
   public final List records;
   public final boolean realtime;

   public CrashUploadCallback(com.tencent.bugly.crashreport.crash.j crashHandler, long startTime, List records, boolean realtime) {
      this.crashHandler = crashHandler;
      this.startTime = startTime;
      this.records = records;
      this.realtime = realtime;
   }

   @Override
   public final void a(int requestType, com.tencent.bugly.proguard.ua response, long sentBytes, long receivedBytes, boolean success, String message) {
      long now = System.currentTimeMillis();
      long startTime = this.startTime;
      long elapsed = now - startTime;
      String mode;
      // The realtime flag picks the label passed to the report, either realtime or cache.
      if (this.realtime) {
         mode = "realtime";
      } else {
         mode = "cache";
      }

      com.tencent.bugly.crashreport.crash.j.a(this.crashHandler, this.records, success, elapsed, mode, message);
      this.crashHandler.a(success, this.records);
   }

   @Override
   public final void a(int requestType) {
   }
}
