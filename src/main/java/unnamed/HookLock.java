package unnamed;

/** Guards the hook registry's setup: one lock for all proxies. */
public final class HookLock {
   public final Object lock = new Object();
}
