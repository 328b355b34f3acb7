/*
 * Runnable that carries one crash description (thread, type, title, detail, stack, extra map) and
 * hands it to Bugly's extra-crash manager when run, logging instead when the manager is absent or
 * the hand-off throws.
 */
package unnamed;

import com.tencent.bugly.proguard.aa;

import java.util.Map;

public final class ExtraCrashReportTask implements Runnable {
    public final Thread thread;
    public final int crashType;
    public final String crashTitle;
    public final String crashDetail;
    public final String crashStack;
    public final Map extraInfo;

    public ExtraCrashReportTask(
            Thread thread,
            int crashType,
            String crashTitle,
            String crashDetail,
            String crashStack,
            Map extraInfo) {
        this.thread = thread;
        this.crashType = crashType;
        this.crashTitle = crashTitle;
        this.crashDetail = crashDetail;
        this.crashStack = crashStack;
        this.extraInfo = extraInfo;
    }

    @Override
    public final void run() {
        try {
            // A null from p.a() is treated as an uninitialized manager: the report is dropped and
            // only logged.
            if (com.tencent.bugly.crashreport.crash.p.a() == null) {
                aa.b(
                        "[ExtraCrashManager] Extra crash manager has not been initialized.",
                        new Object[0]);
            } else {
                com.tencent.bugly.crashreport.crash.p.a(
                        com.tencent.bugly.crashreport.crash.p.a(),
                        this.thread,
                        this.crashType,
                        this.crashTitle,
                        this.crashDetail,
                        this.crashStack,
                        this.extraInfo);
            }
        } catch (Throwable th) {
            // Catching Throwable keeps a failing report from propagating out of run; aa.a decides
            // whether the stack trace is also printed, and the crash fields are logged either way.
            if (!aa.a(th)) {
                th.printStackTrace();
            }
            aa.b(
                    "[ExtraCrashManager] Crash error %s %s %s",
                    this.crashTitle, this.crashDetail, this.crashStack);
        }
    }
}
