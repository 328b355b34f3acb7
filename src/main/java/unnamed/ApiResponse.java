/*
 * Abstract response contract: numeric code, payload object, message and success flag.
 */
package unnamed;

public abstract class ApiResponse {
    public abstract int getResponseCode();

    public abstract Object getResponseData();

    public abstract String getResponseMsg();

    public abstract boolean isSucces();
}
