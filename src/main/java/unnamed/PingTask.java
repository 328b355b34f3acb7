/*
 * Sends one HTTP/2 ping with two int payloads on a connection's writer, as a named task. If the
 * write throws an IOException, the connection is failed. execute returns -1L in every case.
 */
package unnamed;

import java.io.IOException;

public final class PingTask extends NamedRunnable2 {
    public final int payload1;
    public final int payload2;
    public final Http2Connection connection;

    public PingTask(String name, Http2Connection connection, int payload1, int payload2) {
        super(name, true);
        this.connection = connection;
        this.payload1 = payload1;
        this.payload2 = payload2;
    }

    @Override // unnamed.NamedRunnable2
    public final long execute() {
        try {
            this.connection.writer.ping(true, this.payload1, this.payload2);
        } catch (IOException e) {
            this.connection.failConnection(e);
        }
        return -1L;
    }
}
