/*
 * One shared instance holding a list, null at first, and a flag.
 */
package unnamed;

import java.util.LinkedList;

public class PendingQueue {
    public static final PendingQueue INSTANCE = new PendingQueue();
    public LinkedList items = null;
    public boolean dirty = false;
}
