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
        if (!this.disposed) {
            this.disposed = true;
            ParentNode parentNode = this.parent;
            while (true) {
                AtomicReference atomicReference = parentNode.subscribers;
                InnerSubscriber[] innerSubscriberArr = (InnerSubscriber[]) atomicReference.get();
                int length = innerSubscriberArr.length;
                if (length != 0) {
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            i = -1;
                            break;
                        } else if (innerSubscriberArr[i] == this) {
                            break;
                        } else {
                            i++;
                        }
                    }
                    if (i < 0) {
                        return;
                    }
                    if (length != 1) {
                        InnerSubscriber[] innerSubscriberArr2 = new InnerSubscriber[(length - 1)];
                        System.arraycopy(innerSubscriberArr, 0, innerSubscriberArr2, 0, i);
                        System.arraycopy(innerSubscriberArr, i + 1, innerSubscriberArr2, i, (length - i) - 1);
                        do {
                            if (atomicReference.compareAndSet(innerSubscriberArr, innerSubscriberArr2)) {
                                return;
                            }
                        } while (atomicReference.get() == innerSubscriberArr);
                    } else {
                        do {
                            if (atomicReference.compareAndSet(innerSubscriberArr, ParentNode.EMPTY)) {
                                return;
                            }
                        } while (atomicReference.get() == innerSubscriberArr);
                    }
                } else {
                    return;
                }
            }
        }
    }
}
