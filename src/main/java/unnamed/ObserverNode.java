/*
 * Keeps content observers in a tree whose levels follow a uri: index 0 is the authority and index
 * n is path segment n-1. addObserverLocked walks down from a user's root, creating a child per
 * missing segment, and stores an Entry at the node where the index equals the segment count.
 * collectObserversLocked walks the same path for a changed uri and hands matching entries to an
 * ObserverCollector as ObserverRecords, and unregister prunes nodes it leaves empty. Only forUser
 * is synchronized; the instance methods hold no lock of their own, so callers must serialize
 * access to a tree.
 */
package unnamed;

import android.database.IContentObserver;
import android.net.Uri;
import android.os.IBinder;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Tree of registered content observers by uri path (authority, then each path segment), one tree per
 * user, as the system content service keeps it.
 */
public final class ObserverNode {
    /**
     * Root per user id, created on first request and never removed.
     */
    private static final SparseArray<ObserverNode> roots = new SparseArray<>();

    public final String name;
    private final ArrayList<ObserverNode> children = new ArrayList<>();
    private final ArrayList<Entry> observers = new ArrayList<>();

    /**
     * One registration; adding never checks for duplicates, so the same observer registered twice
     * gives two entries.
     */
    static final class Entry {
        final IContentObserver observer;
        final boolean notifyForDescendants;
        final int uid;
        final int pid;
        final int userId;

        Entry(IContentObserver observer, boolean notifyForDescendants, int uid, int pid, int userId) {
            this.observer = observer;
            this.notifyForDescendants = notifyForDescendants;
            this.uid = uid;
            this.pid = pid;
            this.userId = userId;
        }
    }

    public ObserverNode(String name) {
        this.name = name;
    }

    /**
     * Synchronized on the class so two threads asking for a new user get the same root.
     */
    public static synchronized ObserverNode forUser(int userId) {
        ObserverNode root = roots.get(userId);
        if (root == null) {
            root = new ObserverNode("");
            roots.put(userId, root);
        }
        return root;
    }

    private static String segment(Uri uri, int index) {
        if (uri == null) {
            return null;
        }
        if (index == 0) {
            return uri.getAuthority();
        }
        return index - 1 < uri.getPathSegments().size() ? uri.getPathSegments().get(index - 1) : null;
    }

    /**
     * Authority plus path segments, so the example uri counts 3 and its entries sit three levels
     * below the root.
     */
    private static int countSegments(Uri uri) {
        return uri == null ? 0 : uri.getPathSegments().size() + 1;
    }

    public void addObserverLocked(Uri uri, int index, IContentObserver observer, boolean notifyForDescendants,
                                  Object lock, int uid, int pid, int userId) {
        // Reaching the segment count means this node stands for the full uri, so the entry is
        // stored here.
        if (index == countSegments(uri)) {
            observers.add(new Entry(observer, notifyForDescendants, uid, pid, userId));
            return;
        }
        String seg = segment(uri, index);
        // A null segment before the end, as with a uri that has no authority, cannot be placed in
        // the tree.
        if (seg == null) {
            throw new IllegalArgumentException("Invalid Uri (" + uri + ") used for observer");
        }
        // Linear search by exact segment name; the first child with that name takes the rest of
        // the walk.
        for (ObserverNode child : children) {
            if (child.name.equals(seg)) {
                child.addObserverLocked(uri, index + 1, observer, notifyForDescendants, lock, uid, pid, userId);
                return;
            }
        }
        ObserverNode node = new ObserverNode(seg);
        children.add(node);
        node.addObserverLocked(uri, index + 1, observer, notifyForDescendants, lock, uid, pid, userId);
    }

    /** Removes the observer everywhere in this tree; true when this node is left empty. */
    public boolean unregister(IContentObserver observer) {
        // Matching is by binder identity, so every entry for the same remote observer is removed,
        // whichever wrapper registered it.
        IBinder binder = observer.asBinder();
        // Runs backwards so removing index i does not shift entries not yet visited; children
        // report true when they became empty and are dropped.
        for (int i = children.size() - 1; i >= 0; i--) {
            if (children.get(i).unregister(observer)) {
                children.remove(i);
            }
        }
        for (int i = observers.size() - 1; i >= 0; i--) {
            if (observers.get(i).observer.asBinder() == binder) {
                observers.remove(i);
            }
        }
        // The root returns true too when emptied, but it stays in roots.
        return children.isEmpty() && observers.isEmpty();
    }

    private void collectMyObservers(Uri uri, boolean leaf, IContentObserver observer, boolean selfChange,
                                    int userId, ObserverCollector collector) {
        // With a null observer no entry is treated as the caller's own.
        IBinder self = observer == null ? null : observer.asBinder();
        for (Entry entry : observers) {
            boolean isSelf = entry.observer.asBinder() == self;
            // The caller's own observer is skipped unless selfChange asks for it.
            if (isSelf && !selfChange) {
                continue;
            }
            // Nodes above the changed uri only report observers that asked for descendants; at the
            // leaf every entry is reported.
            if (leaf || entry.notifyForDescendants) {
                collector.collect(new ObserverRecord(entry.observer, isSelf, userId), uri);
            }
        }
    }

    public void collectObserversLocked(Uri uri, int depth, int index, IContentObserver observer, boolean selfChange,
                                       int userId, ObserverCollector collector) {
        String seg = null;
        // Once index reaches depth, seg stays null and the walk stops after this node.
        if (index >= depth) {
            collectMyObservers(uri, true, observer, selfChange, userId, collector);
        } else {
            seg = segment(uri, index);
            collectMyObservers(uri, false, observer, selfChange, userId, collector);
        }
        // Also stops when the uri has fewer segments than depth or no child matches the segment.
        if (seg == null) {
            return;
        }
        for (ObserverNode child : children) {
            if (child.name.equals(seg)) {
                child.collectObserversLocked(uri, depth, index + 1, observer, selfChange, userId, collector);
                break;
            }
        }
    }
}
