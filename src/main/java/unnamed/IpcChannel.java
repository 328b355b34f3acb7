/*
 * Joins ProcessCallbacks and ServiceLifecycle into one type without adding members.
 */
package unnamed;

public interface IpcChannel extends ProcessCallbacks, ServiceLifecycle {

}
