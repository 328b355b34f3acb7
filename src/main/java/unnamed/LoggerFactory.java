/*
 * init must run before getLogger, which throws otherwise. init builds a file printer in the app's
 * external Log/XLog directory with size-based backups and age-based cleanup, and installs it with
 * a logcat printer as XLog's global setup. getLogger caches one Logger per tag in a Hashtable and
 * replaces an empty tag with the default tag. While enabled is false, it returns a shared logger
 * that prints nothing.
 */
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
    /**
     * Per-tag flag that selects a logger with thread info and a one-level stack trace. A tag first
     * seen by getLogger is stored here as false.
     */
    public static final Hashtable loggerFlags = new Hashtable();

    public static Logger fallbackLogger;
    public static String defaultTag;
    public static boolean initialized = false;
    /**
     * When false, getLogger hands out one shared logger whose only printer discards every message.
     */
    public static boolean enabled = true;

    public static Logger getLogger(String tag) {
        if (!initialized) {
            throw new IllegalStateException("Do you forget to initialize LoggerFactory?");
        }
        if (!enabled) {
            if (fallbackLogger == null) {
                Printer printer = (level, logTag, msg) -> { };
                Logger.Builder builder = new Logger.Builder();
                // Passes the single no-op printer taken from a one-element array.
                builder.printers(new Printer[] {printer} [0]);
                fallbackLogger = builder.build();
            }
            return fallbackLogger;
        }
        // A null or empty tag falls back to defaultTag, which init sets.
        if (tag == null || tag.length() == 0) {
            tag = defaultTag;
        }
        // A cache hit returns the logger built on that tag's first request, so changing the tag's
        // flag later has no effect on it.
        if (loggers.containsKey(tag)) {
            return (Logger) loggers.get(tag);
        }
        // Only a flag already stored as true before a tag's first request yields the detailed
        // logger. This class itself only ever stores false.
        boolean flag;
        if (loggerFlags.containsKey(tag)) {
            Boolean stored = (Boolean) loggerFlags.get(tag);
            flag = (stored != null) ? stored : false;
        } else {
            flag = false;
            loggerFlags.put(tag, false);
        }
        Logger logger;
        if (flag) {
            Logger.Builder builder = new Logger.Builder();
            builder.tag(tag);
            builder.enableThreadInfo();
            builder.enableStackTrace(1);
            logger = builder.build();
        } else {
            Logger.Builder builder = new Logger.Builder();
            builder.tag(tag);
            logger = builder.build();
        }

        loggers.put(tag, logger);
        return logger;
    }

    /**
     * Runs once; later calls return without effect, even with a different fileName.
     */
    public static void init(Context context, String fileName) {
        if (initialized) {
            return;
        }
        // Backs up the log file once it reaches 1024 * 1024 = 1,048,576 bytes, keeping at most 5
        // backups.
        BackupStrategy backupStrategy = new FileSizeBackupStrategy2(1024 * 1024, 5);
        // If getExternalFilesDir returns null, this line throws and initialized stays false, so a
        // later call tries again.
        String path = context.getExternalFilesDir("Log").getAbsolutePath() + File.separator + "XLog";
        // Seven days in milliseconds: 7 * 24 * 60 * 60 * 1000 = 604,800,000. Files last modified
        // longer ago than this are cleaned up.
        final CleanStrategy cleanStrategy = new FileLastModifiedCleanStrategy(7L * 24 * 60 * 60 * 1000);
        FilePrinter.Builder filePrinterBuilder = new FilePrinter.Builder(path);
        // A backup strategy that is not a BackupStrategy2 is wrapped by the builder.
        filePrinterBuilder.backupStrategy(backupStrategy);
        filePrinterBuilder.cleanStrategy(cleanStrategy);
        // All entries go to one file named fileName, because this generator never changes the
        // name.
        filePrinterBuilder.fileNameGenerator(new ChangelessFileNameGenerator(fileName));
        filePrinterBuilder.flattener(new ClassicFlattener());
        FilePrinter filePrinter = filePrinterBuilder.build();
        LogConfiguration.Builder configBuilder = new LogConfiguration.Builder();
        configBuilder.tag("X-LOG");
        configBuilder.logLevel(LogLevel.ALL);
        LogConfiguration config = configBuilder.build();

        final Printer[] printers = {filePrinter, new AndroidPrinter()};
        // Calling again replaces an earlier set-up's configuration and printers.
        XLog.init(config, printers);

        defaultTag = "FCore";
        initialized = true;
        // Adds the log directory path to RedirectManager's white paths once setup is done.
        RedirectManager.instance.addWhitePath(path);
    }
}
