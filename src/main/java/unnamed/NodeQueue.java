package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Linked queue for many producers and one consumer; the consumer node is a sentinel whose
 * successor holds the next value.
 */
public final class NodeQueue implements ElementQueue {
    public final AtomicReference<QueueNode> producerNode;
    public final AtomicReference<QueueNode> consumerNode;

    /**
     * Both ends start on the same empty sentinel, so the queue starts empty.
     */
    public NodeQueue() {
        this.producerNode = new AtomicReference();
        this.consumerNode = new AtomicReference();
        QueueNode localIndex = new QueueNode();
        this.consumerNode.lazySet(localIndex);
        this.producerNode.getAndSet(localIndex);
    }

    @Override
    public final boolean offer(Object value) {
        if (value == null) {
            // Null is what poll returns for "empty", so it cannot be stored.
            throw new NullPointerException("Null is not a valid element");
        } else {
            QueueNode node = new QueueNode(value);
            ((QueueNode)this.producerNode.getAndSet(node)).lazySet(node);
            return true;
        }
    }

    @Override
    public final Object poll() {
        AtomicReference<QueueNode> consumerReference = consumerNode;
        QueueNode currentLocalIndex = consumerReference.get();
        QueueNode nextLocalIndex = (QueueNode) currentLocalIndex.get();

        if (nextLocalIndex != null) {
            Object value = nextLocalIndex.takeValue();
            consumerReference.lazySet(nextLocalIndex);
            return value;
        }
        // Producer moved on but has not linked its node yet, so spin until the link appears.
        if (currentLocalIndex != producerNode.get()) {
            do {
                nextLocalIndex = (QueueNode) currentLocalIndex.get();
            } while (nextLocalIndex == null);

            Object value = nextLocalIndex.takeValue();
            this.consumerNode.lazySet(nextLocalIndex);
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
        // Stops once poll returns null or the queue reports empty.
        while (poll() != null && !isEmpty())
            ;
    }
}
