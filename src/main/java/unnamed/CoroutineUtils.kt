/*
 * Static helpers reached from Java through JvmStatic and JvmField. Event reports store a record
 * and start a TaskRunner thread. The system monitor lookup caches its result in
 * SystemMonitorService.instance and rebuilds it when the binder no longer answers. Cached values
 * come from ValueCache, and the remaining helpers copy streams and parse TLS version names and
 * media type strings.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.zenvolix.lib.FCore
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.TlsVersion

object CoroutineUtils {

    @JvmField
    val completingAlready = Symbol("COMPLETING_ALREADY")

    @JvmField
    val completingWaitingChildren = Symbol("COMPLETING_WAITING_CHILDREN")

    @JvmField
    val completingRetry = Symbol("COMPLETING_RETRY")

    @JvmField
    val tooLateToCancel = Symbol("TOO_LATE_TO_CANCEL")

    @JvmField
    val sealed = Symbol("SEALED")

    @JvmField
    val inactive = EmptyJobState(false)

    @JvmField
    val active = EmptyJobState(true)

    /**
     * Skips silently if context, writer or name is null; otherwise the writer maps the name to a
     * key and reportEvent does the work.
     */
    @JvmStatic
    @Synchronized
    fun reportWithKey(context: Context?, writer: LogWriter?, name: String?, value: String?) {
        if (context != null && writer != null && name != null) {
            val key = writer.toKey(name)
            reportEvent(context, key, value)
        }
    }

    /**
     * A null or empty key skips the saved record, but every call with a context still starts a new
     * TaskRunner thread.
     */
    @JvmStatic
    @Synchronized
    fun reportEvent(context: Context?, key: String?, value: String?) {
        if (context == null) {
            return
        }
        if (!TextUtils.isEmpty(key)) {
            EventRecords.saveEvent(context, key, value)
        }
        Thread(TaskRunner(key, context, 9, false)).start()
    }

    /**
     * The cached instance is reused only while its binder answers a ping. Otherwise the server
     * process builds a local service. Other processes use the fetched binder's local interface
     * when it is an ISystemMonitor, or else wrap the binder in a SystemMonitorProxy.
     */
    @JvmStatic
    fun getSystemMonitorBinder(): ISystemMonitor? {
        val current = SystemMonitorService.instance
        if (current != null && current.asBinder().pingBinder()) {
            return SystemMonitorService.instance!!
        }
        SystemMonitorService.instance = if (FCore.isServer()) {
            SystemMonitorService()
        } else {
            val iService = FCore.get().getService("system_monitor_manager")
            if (iService == null) {
                null
            } else {
                when (val service = iService.queryLocalInterface("com.zenvolix.lib.system.server.IFSystemMonitorService")) {
                    is ISystemMonitor -> service
                    else -> SystemMonitorProxy().also {
                        it.binder = iService
                    }
                }
            }
        }
        // The new instance is handed back as built; null when the service is not found.
        return SystemMonitorService.instance
    }

    /**
     * ModeTask 2 runs in compat mode and 3 otherwise. A non-null result marks the key handled and
     * gives true. A null result or any Throwable gives false, and even a failure while logging is
     * swallowed.
     */
    @JvmStatic
    fun tryPrepareApp(context: Context?, key: String?): Boolean {
        synchronized(CoroutineUtils::class.java) {
            return try {
                val task = if (SdkConfig.get().compatMode) {
                    ModeTask(2)
                } else {
                    ModeTask(3)
                }
                val prepared = task.execute(null, context, key)
                if (prepared == null) {
                    false
                } else {
                    EventRecords.markHandled(context, key)
                    true
                }
            } catch (e: Throwable) {
                try {
                    AppHelper.logStackTrace(e)
                } catch (ignored: Throwable) {
                }
                false
            }
        }
    }

    /**
     * Returns an empty string without touching ValueCache when caching is off; a null context
     * passes null to ContextValueTask.
     */
    @JvmStatic
    fun getCachedValueOrEmpty(logger: BizContext, context: Context?): String? {
        if (!SdkConfig.get().cacheEnabled) {
            return ""
        }
        return ValueCache.getCacheValue(
            1,
            1L,
            TimeUnit.DAYS,
            CacheEntryCheck(4),
            ContextValueTask(0, context?.applicationContext),
            true,
            200L,
            TimeUnit.MILLISECONDS,
            logger,
            true
        ) as String?
    }

    /**
     * There is no cacheEnabled check here, and UtdidCallable supplies the value.
     */
    @JvmStatic
    fun getCachedValue(logger: BizContext, context: Context?): String? {
        return ValueCache.getCacheValue(
            3,
            1L,
            TimeUnit.DAYS,
            CacheEntryCheck(6),
            UtdidCallable(logger, context?.applicationContext),
            true,
            3L,
            TimeUnit.SECONDS,
            logger,
            false
        ) as String?
    }

    /**
     * Copies until read returns a negative value and leaves both streams open; the Long total
     * keeps counts past Int range.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun copyStream(input: InputStream, output: OutputStream, bufferSize: Int): Long {
        val buffer = ByteArray(bufferSize)
        var bytesCopied: Long = 0
        var bytes = input.read(buffer)
        while (bytes >= 0) {
            output.write(buffer, 0, bytes)
            bytesCopied += bytes
            bytes = input.read(buffer)
        }
        return bytesCopied
    }

    /**
     * Names must match exactly, so TLSv1.0 or tlsv1.2 throw.
     */
    @JvmStatic
    fun parseTlsVersion(javaName: String): TlsVersion = when (javaName) {
        "TLSv1.3" -> TlsVersion.TLS_1_3
        "TLSv1.2" -> TlsVersion.TLS_1_2
        "TLSv1.1" -> TlsVersion.TLS_1_1
        "TLSv1" -> TlsVersion.TLS_1_0
        "SSLv3" -> TlsVersion.SSL_3_0
        else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
    }

    /**
     * Type and subtype must match at the start of s and are lowercased with Locale.US, so the
     * device locale cannot change them.
     */
    @JvmStatic
    fun parseMediaType(s: String): MediaType {
        val typeSubtypeMatcher = MediaType.typeSubtype.matcher(s)

        var pos = 0
        if (!typeSubtypeMatcher.lookingAt()) throw IllegalArgumentException("No subtype found for: \"$s\"")
        val type = typeSubtypeMatcher.group(1).lowercase(Locale.US)
        val subtype = typeSubtypeMatcher.group(2).lowercase(Locale.US)

        val parameterNamesAndValues = mutableListOf<String>()
        val parameterMatcher = MediaType.parameter.matcher(s)
        pos = typeSubtypeMatcher.end()
        while (pos < s.length) {
            // Anchoring at pos makes any unmatched text between parameters fail the whole parse
            // rather than be skipped.
            parameterMatcher.region(pos, s.length)
            if (!parameterMatcher.lookingAt()) {
                throw IllegalArgumentException(
                    "Parameter is not formatted correctly: \"${s.substring(pos)}\" for: \"$s\""
                )
            }

            val name = parameterMatcher.group(1)
            if (name == null) {
                pos = parameterMatcher.end()
                continue
            }

            val token = parameterMatcher.group(2)
            // Group 3 is used when group 2 is absent. Quotes are stripped only from tokens longer
            // than two characters, so 'utf-8' gives utf-8 but '' stays as it is.
            val value = when {
                token == null -> {
                    parameterMatcher.group(3)
                }

                token.startsWith("'") && token.endsWith("'") && token.length > 2 -> {
                    // Strip the surrounding single quotes.
                    token.substring(1, token.length - 1)
                }

                else -> token
            }

            // Names and values alternate in one flat list, and names keep their case.
            parameterNamesAndValues += name
            parameterNamesAndValues += value
            pos = parameterMatcher.end()
        }

        return MediaType(s, type, parameterNamesAndValues.toTypedArray())
    }

    /**
     * Only IllegalArgumentException turns into null.
     */
    @JvmStatic
    fun parseMediaTypeOrNull(s: String): MediaType? {
        return try {
            parseMediaType(s)
        } catch (_: IllegalArgumentException) {
            null
        }
    }

    /**
     * The initial capacity is DEFAULT_BUFFER_SIZE or available(), whichever is larger; the stream
     * is not closed.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun InputStream.readAllBytes(): ByteArray {
        val buffer = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, this.available()))
        copyStream(this, buffer, DEFAULT_BUFFER_SIZE)
        return buffer.toByteArray()
    }

    /**
     * The exception is reported rather than thrown, so the caller carries on.
     */
    @JvmStatic
    fun throwAlreadySubscribed(clazz: Class<*>) {
        val className = clazz.name
        AppHelper.deliverUncaughtError(
            ProtocolViolationException("It is not allowed to subscribe with a(n) $className multiple times. Please create a fresh instance of $className and subscribe that to the target source instead.")
        )
    }

    /**
     * A TokenWrapper with a null token, and any other value, come back unchanged.
     */
    @JvmStatic
    fun unwrapValue(value: Any?): Any? = if (value is TokenWrapper && value.token != null) {
        value.token
    } else value
}
