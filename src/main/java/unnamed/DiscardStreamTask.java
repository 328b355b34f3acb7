/*
 * Background task that discards the remaining data of one HTTP/2 stream. It skips the pending
 * bytes in the source buffer, resets the stream with CANCEL, and removes the stream's entry from
 * the connection's push requests.
 */
package unnamed;

import java.io.IOException;

public final class DiscardStreamTask extends NamedRunnable2 {
    public final int byteCount;
    public final Http2Connection connection;
    public final int streamId;
    public final Buffer2 source;

    public DiscardStreamTask(String name, Http2Connection connection, int streamId, Buffer2 source, int byteCount, boolean inFinished) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.source = source;
        this.byteCount = byteCount;
    }

    @Override
    public final long runOnce() {
        try {
            SeriesMode seriesMode = this.connection.pushObserver;
            Buffer2 source = this.source;
            int byteCount = this.byteCount;
            // getClass() here only forces a null check on the push observer; it does not use the
            // observer.
            seriesMode.getClass();
            Intrinsics.checkNotNullParameter(source, "source");
            source.skip(byteCount);
            this.connection.writer.resetStream(this.streamId, ErrorCode.CANCEL);
            // The push request map is shared with the connection, so the removal is done while
            // holding the connection's lock.
            synchronized (this.connection) {
                this.connection.pushRequests.remove(Integer.valueOf(this.streamId));
            }
            // The run returns -1 whether it succeeds or an IOException cuts it short.
            return -1L;
        } catch (IOException unused) {
            return -1L;
        }
    }
}
