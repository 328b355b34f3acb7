package unnamed;

import android.content.Context;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.Logger;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.flattener.ClassicFlattener;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.BackupStrategy;
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2;
import com.elvishew.xlog.printer.file.clean.CleanStrategy;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import com.elvishew.xlog.printer.file.naming.ChangelessFileNameGenerator;

import java.io.File;
import java.util.Hashtable;

/** Per-tag xLog loggers; init sends them to logcat and to a log file. */
public class LoggerFactory {

    public static final Hashtable loggers = new Hashtable();
    public static final Hashtable loggerFlags = new Hashtable();

    public static Logger fallbackLogger;
    public static String defaultTag;
    public static boolean initialized = false;
    public static boolean enabled = true;

    /**
     * Requires init first. While logging is disabled every tag shares one fallback logger, created
     * on first use.
     */
    public static Logger getLogger(String str) {
        if (!initialized) {
            throw new IllegalStateException("Do you forget to initialize LoggerFactory?");
        }
        if (!enabled) {
            if (fallbackLogger == null) {
                Printer p = (level, tag, msg) -> { };
                Logger.Builder s = new Logger.Builder();
                // The one-element array is indexed immediately; only its single element is kept.
                s.printers(new Printer[] {p} [0]);
                fallbackLogger = s.build();
            }
            return fallbackLogger;
        }
        // Null or empty tags fall back to defaultTag, which init sets.
        if (str == null || str.length() == 0) {
            str = defaultTag;
        }
        // Loggers are cached per tag, so later flag changes do not affect an existing logger.
        if (loggers.containsKey(str)) {
            return (Logger) loggers.get(str);
        }
        boolean flag;
        // An unseen tag gets false recorded; only a flag already stored as true turns on debug and
        // stack-trace output.
        if (loggerFlags.containsKey(str)) {
            Boolean b = (Boolean) loggerFlags.get(str);
            flag = (b != null) ? b : false;
        } else {
            flag = false;
            loggerFlags.put(str, false);
        }
        Logger logger1;
        if (flag) {
            Logger.Builder s = new Logger.Builder();
            s.tag(str);
            s.enableThreadInfo();
            s.enableStackTrace(1);
            logger1 = s.build();
        } else {
            Logger.Builder s = new Logger.Builder();
            s.tag(str);
            logger1 = s.build();
        }

        loggers.put(str, logger1);
        return logger1;
    }

    /**
     * Runs once; later calls return without effect, even with a different str.
     */
    public static void init(Context context, String str) {
        if (initialized) {
            return;
        }
        BackupStrategy encoder = new FileSizeBackupStrategy2(1024 * 1024, 5);
        String path = context.getExternalFilesDir("Log").getAbsolutePath() + File.separator + "XLog";
        final CleanStrategy pathProvider = new FileLastModifiedCleanStrategy(7L * 24 * 60 * 60 * 1000);
        FilePrinter.Builder config = new FilePrinter.Builder(path);
        // A backup strategy that is not a BackupStrategy2 is wrapped by the builder.
        config.backupStrategy(encoder);
        config.cleanStrategy(pathProvider);
        config.fileNameGenerator(new ChangelessFileNameGenerator(str));
        config.flattener(new ClassicFlattener());
        FilePrinter logImpl = config.build();
        LogConfiguration.Builder builder = new LogConfiguration.Builder();
        builder.tag("X-LOG");
        builder.logLevel(LogLevel.ALL);
        LogConfiguration settings = builder.build();

        final Printer[] delegates = {logImpl, new AndroidPrinter()};
        // Calling again replaces an earlier set-up's configuration and printers.
        XLog.init(settings, delegates);

        defaultTag = "FCore";
        // Set only after the dispatcher is in place.
        initialized = true;
        RedirectManager.instance.addWhitePath(path);
    }
}
