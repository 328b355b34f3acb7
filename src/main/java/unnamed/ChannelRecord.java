package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;

import java.util.HashMap;
import java.util.HashSet;

/**
 * One package's notification state in one user space: its channels and groups by their untagged
 * ids, and the ids of the notifications it posted.
 */
public final class ChannelRecord {
    public final HashMap<String, NotificationChannel> channels = new HashMap<>();
    public final HashMap<String, NotificationChannelGroup> groups = new HashMap<>();
    public final HashSet<Integer> notificationIds = new HashSet<>();
}
