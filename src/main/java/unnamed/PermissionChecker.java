/*
 * Holds two string sets, one for blocked providers and one for blocked processes, each key joining
 * the user id and names with "/". Adding and checking go through the shared checker instance, and
 * every access locks that instance.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/** Block lists of the engine: providers and processes of virtual apps that must not be started. */
public final class PermissionChecker {
    public static final PermissionChecker checker = new PermissionChecker();
    /**
     * Example key: user 0, package "a.b", process "a.b:p", provider "x" gives "0/a.b/a.b:p/x";
     * null parts are joined as "null".
     */
    private final Set<String> blackProviders = new HashSet<>();
    private final Set<String> blockedProcesses = new HashSet<>();

    /**
     * Instance methods lock on this object.
     */
    public synchronized void addBlackProvider(int userId, String packageName, String processName, String name) {
        blackProviders.add(userId + "/" + packageName + "/" + processName + "/" + name);
    }

    public synchronized void block(int userId, String packageName, String processName) {
        blockedProcesses.add(userId + "/" + packageName + "/" + processName);
    }

    public synchronized boolean isBlackProvider(int userId, String packageName, String processName, String name) {
        return blackProviders.contains(userId + "/" + packageName + "/" + processName + "/" + name);
    }

    /**
     * Locks checker, the same monitor the instance methods use, so a lookup never overlaps an add.
     */
    public static boolean isBlocked(int userId, String packageName, String processName) {
        synchronized (checker) {
            return checker.blockedProcesses.contains(userId + "/" + packageName + "/" + processName);
        }
    }
}
