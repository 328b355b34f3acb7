/*
 * Builds the one OpenIdState shared by all callers, with empty service, listener and result
 * fields, its own lock object and a connection bound back to it.
 */
package unnamed;

public abstract class OpenIdSingleton {
    public static final OpenIdState instance;

    static {
        OpenIdState openIdState = new OpenIdState();
        openIdState.service = null;
        openIdState.listener = null;
        openIdState.result = null;
        openIdState.lock = new Object();
        openIdState.connection = new OpenIdConnection(openIdState);
        instance = openIdState;
    }
}
