/*
 * Unbounded linked queue where many threads may offer but only one polls at a time, since the
 * consumer side advances with lazySet rather than a compare-and-set. Producers swap their node
 * into producerNode and then link the old tail to it. The consumer follows links from
 * consumerNode, a sentinel whose successor holds the next value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class NodeQueue implements ElementQueue {
    public final AtomicReference<QueueNode> producerNode;
    public final AtomicReference<QueueNode> consumerNode;

    public NodeQueue() {
        this.producerNode = new AtomicReference();
        this.consumerNode = new AtomicReference();
        QueueNode sentinel = new QueueNode();
        this.consumerNode.lazySet(sentinel);
        // Both references start at the same sentinel, so a new queue reports empty.
        this.producerNode.getAndSet(sentinel);
    }

    @Override
    public final boolean offer(Object value) {
        if (value == null) {
            throw new NullPointerException("Null is not a valid element");
        } else {
            QueueNode node = new QueueNode(value);
            // The swap claims the tail atomically, but the old tail is linked afterwards, so for a
            // moment the new node is the tail yet not reachable.
            this.producerNode.getAndSet(node).lazySet(node);
            return true;
        }
    }

    @Override
    public final Object poll() {
        AtomicReference<QueueNode> consumerReference = consumerNode;
        QueueNode current = consumerReference.get();
        QueueNode next = (QueueNode) current.get();

        if (next != null) {
            Object value = next.takeValue();
            consumerReference.lazySet(next);
            return value;
        }
        if (current != producerNode.get()) {
            // A producer has swapped but not yet linked its node, so spin until that link appears
            // rather than wrongly report empty.
            do {
                next = (QueueNode) current.get();
            } while (next == null);

            Object value = next.takeValue();
            this.consumerNode.lazySet(next);
            return value;
        }
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return consumerNode.get() == producerNode.get();
    }

    @Override
    public final void clear() {
        while (poll() != null && !isEmpty())
            ;
    }
}
