/*
 * Holds one SharedState instance, created at class load and shared through STATE.
 */
package unnamed;

public abstract class SharedConstants {

    public static final SharedState STATE = new SharedState();
}
