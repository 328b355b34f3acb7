package unnamed;

/** Holds the process's single ActivityManagerClient. */
public final class ActivityManagerClientHolder {
    public static final ActivityManagerClient instance = new ActivityManagerClient();
}
