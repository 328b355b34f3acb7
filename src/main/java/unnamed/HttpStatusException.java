/*
 * IOException that keeps an HTTP status code and appends it to the message, e.g. "timeout, status
 * code: 503".
 */
package unnamed;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    private static final long serialVersionUID = 1;
    private final int statusCode;

    public HttpStatusException(String message, int statusCode, IOException cause) {
        super(message + ", status code: " + statusCode, cause);
        this.statusCode = statusCode;
    }
}
