/*
 * Handle for one subscriber of a shared parent node. It keeps its downstream observer and a read
 * position (node, index, offset) that starts at the parent's head node. On dispose it removes
 * itself from the parent's copy-on-write subscribers array.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class InnerSubscriber extends AtomicInteger implements Disposable {
    private static final long serialVersionUID = 6770240836423125754L;
    volatile boolean disposed;
    final MaybeObserver downstream;
    long index;
    int offset;
    final ParentNode parent;
    NodeBuffer node;

    public InnerSubscriber(MaybeObserver maybeObserver, ParentNode parentNode) {
        this.downstream = maybeObserver;
        this.parent = parentNode;
        this.node = parentNode.head;
    }

    @Override // unnamed.Disposable
    public final void dispose() {
        // The disposed flag makes dispose idempotent, so a second call returns at once.
        if (!this.disposed) {
            this.disposed = true;
            ParentNode parentNode = this.parent;
            while (true) {
                AtomicReference subscribers = parentNode.subscribers;
                InnerSubscriber[] current = (InnerSubscriber[]) subscribers.get();
                int length = current.length;
                if (length != 0) {
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            index = -1;
                            break;
                        } else if (current[index] == this) {
                            break;
                        } else {
                            index++;
                        }
                    }
                    // Not found means this subscriber was already removed, so there is nothing to
                    // do.
                    if (index < 0) {
                        return;
                    }
                    if (length != 1) {
                        // With length 4 and index 1, element 0 is copied first, then elements 2
                        // and 3 into slots 1 and 2 of the new 3-slot array.
                        InnerSubscriber[] updated = new InnerSubscriber[(length - 1)];
                        System.arraycopy(current, 0, updated, 0, index);
                        System.arraycopy(current, index + 1, updated, index, (length - index) - 1);
                        // A failed compareAndSet is retried while the array is unchanged; if
                        // another thread replaced it, the outer loop rescans the new array.
                        do {
                            if (subscribers.compareAndSet(current, updated)) {
                                return;
                            }
                        } while (subscribers.get() == current);
                    } else {
                        do {
                            // Removing the last subscriber installs the shared EMPTY array rather
                            // than a new zero-length one.
                            if (subscribers.compareAndSet(current, ParentNode.EMPTY)) {
                                return;
                            }
                        } while (subscribers.get() == current);
                    }
                } else {
                    return;
                }
            }
        }
    }
}
