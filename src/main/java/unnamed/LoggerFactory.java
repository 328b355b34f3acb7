package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Hashtable;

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
                AppCallbacks p = new AppCallbacks(9);
                LoggerConfig s = new LoggerConfig(1);
                // The one-element array is indexed immediately; only its single element is kept.
                s.filter = new FileFilter[] {p} [0];
                fallbackLogger = new Logger(s);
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
            LoggerConfig s = new LoggerConfig(1);
            s.tag = str;
            s.debug = true;
            s.stackTrace = true;
            logger1 = new Logger(s);
        } else {
            LoggerConfig s = new LoggerConfig(1);
            s.tag = str;
            logger1 = new Logger(s);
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
        LogSink encoder = new AppCallbacks(10);
        String path = context.getExternalFilesDir("Log").getAbsolutePath() + File.separator + "XLog";
        final AppCallbacks pathProvider = new AppCallbacks(11);
        OpenIdState config = new OpenIdState();
        config.path = path;
        config.encoder = (encoder instanceof LogEncoder) ? (LogEncoder) encoder : new LogEncoderWrapper(encoder);
        config.callbacks = pathProvider;
        config.pathProvider = new FilePathProvider(str);
        if (config.logFormatter == null) {
            config.logFormatter = new LogFormatter();
        }
        LogImpl logImpl = new LogImpl(config);
        SettingsBuilder builder = new SettingsBuilder();
        builder.name = "X-LOG";
        builder.id = Integer.MIN_VALUE;
        SettingsSnapshot settings = builder.build();

        final FileFilter[] delegates = {logImpl, new ConsoleOutput()};
        // An already set-up core has its cleaner released before the settings and dispatcher are
        // replaced.
        if (XLogCore.initialized) {
            LogCleaner.instance.release();
        }
        XLogCore.initialized = true;
        XLogCore.settings = settings;
        XLogCore.dispatcher = new LogDispatcher();
        XLogCore.dispatcher.delegates = delegates;

        defaultTag = "FCore";
        // Set only after the dispatcher is in place.
        initialized = true;
        RedirectManager.instance.addWhitePath(path);
    }
}
