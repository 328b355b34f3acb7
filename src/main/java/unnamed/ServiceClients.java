package unnamed;

/** The engine's service clients of this process. */
public final class ServiceClients {
    public static ActivityManagerClient getActivityManager() {
        return ActivityManagerClientHolder.instance;
    }
}
