/*
 * Applies new peer settings to a multiplexed connection. Holding the writer lock and then the
 * connection lock, it merges them over the previous peer settings, stores the result, queues the
 * onSettings callback and sends the settings through the writer. After those locks are released,
 * each stream's send window is adjusted by the change in the initial window size.
 */
package unnamed

import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * 合并并应用对端 Settings，随后按初始窗口大小的变化调整各流的发送窗口。
 */
class SettingsUpdateTask(
    name: String,
    val connection: ConnectionHolder,
    val settings: ConnectionSettings
) : ScheduledTask(name, true) {
    val clearPrevious: Boolean = false

    override fun runOnce(): Long {
        var holder = connection
        var clear = clearPrevious
        var settingsToApply = settings
        var newPeerSettings = Ref.ObjectRef<ConnectionSettings>()
        var http2 = holder.connection
        var delta = 0L
        var streamsToNotify: Array<MultiplexedStream>? = null
        synchronized(http2.writer) {
            synchronized(http2) {
                var previousPeerSettings = http2.peerSettings
                if (!clear) {
                    var merged = ConnectionSettings()
                    // The previous peer settings are merged first and the incoming ones second.
                    merged.merge(previousPeerSettings)
                    merged.merge(settingsToApply)
                    settingsToApply = merged
                }
                newPeerSettings.element = settingsToApply
                // For example, an initial window going from 65535 to 131072 gives a delta of
                // 65537. Streams are snapshotted only when the delta is non-zero and some streams
                // exist.
                delta = settingsToApply.initialWindowSize().toLong() - previousPeerSettings.initialWindowSize()
                if (delta != 0L && !http2.streams.isEmpty()) {
                    streamsToNotify = http2.streams.values.toTypedArray()
                } else {
                    streamsToNotify = null
                }
                http2.peerSettings = newPeerSettings.element
                http2.eventQueue.schedule(
                    ConnectionCallbackTask(" onSettings" + http2.connectionName, http2, newPeerSettings, 0),
                    0L
                )
            }
            try {
                // Runs while still holding the writer lock but after the connection lock is
                // released. An IOException fails the connection.
                http2.writer.applySettings(newPeerSettings.element)
            } catch (e: IOException) {
                http2.failConnection(e)
            }
        }
        if (streamsToNotify != null) {
            for (stream in streamsToNotify!!) {
                synchronized(stream) {
                    // Each stream's send window moves by delta under that stream's own lock. Only
                    // growth wakes threads waiting on the stream, since shrinking frees no room.
                    stream.sendWindow += delta
                    if (delta > 0L) {
                        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                        (stream as java.lang.Object).notifyAll()
                    }
                }
            }
        }
        return -1L
    }
}
