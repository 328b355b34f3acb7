/*
 * Wraps a downstream EventObserver so that onNext, onComplete and onError reach it one at a time
 * even when called from several threads. The thread that finds emitting false delivers directly,
 * while threads that arrive during an emission append their signal to queue, and the emitter
 * drains that queue through emitLoop after its own onNext. emitting and queue are guarded by this
 * object's monitor, while the volatile done gives a lock-free early exit once a terminal signal or
 * dispose has been seen.
 */
package unnamed;

public final class SerializedObserver implements EventObserver, Disposable {

    /**
     * Set in onSubscribe and disposed by dispose or by a null onNext, so onSubscribe must run
     * before either.
     */
    public Disposable upstream;

    public boolean emitting;

    /**
     * Created lazily by whichever caller first needs to queue; emitLoop takes it and resets it to
     * null under the lock, so each batch is drained once.
     */
    public AppendOnlyList queue;

    public volatile boolean done;

    public final EventObserver downstream;

    public SerializedObserver(EventObserver downstream) {
        this.downstream = downstream;
    }

    // Drains queued notifications until the queue is empty or a terminal event was delivered.
    public final void emitLoop() {
        while (true) {
            AppendOnlyList list;
            synchronized (this) {
                list = this.queue;
                if (list == null) {
                    this.emitting = false;
                    return;
                }
                this.queue = null;
            }
            EventObserver actual = this.downstream;
            // Each chunk holds up to four items in slots 0 to 3 and links to the next chunk in
            // slot 4; a null slot ends that chunk.
            for (Object[] chunk = (Object[]) list.head; chunk != null; chunk = (Object[]) chunk[4]) {
                for (int index = 0; index < 4; index++) {
                    Object item = chunk[index];
                    if (item == null) {
                        break;
                    }
                    if (NotificationHelper.accept(actual, item)) {
                        // Returning here leaves emitting true, so later callers keep queuing
                        // instead of delivering after the terminal event.
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final void dispose() {
        // done is set before upstream is disposed, so signals arriving meanwhile are dropped.
        this.done = true;
        this.upstream.dispose();
    }

    @Override
    public final void onComplete() {
        if (this.done) {
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            if (this.emitting) {
                AppendOnlyList list = this.queue;
                if (list == null) {
                    list = new AppendOnlyList();
                    this.queue = list;
                }
                list.add(NotificationHelper.COMPLETE);
                return;
            }
            // Marks the stream finished and claims emission; no drain follows because completion
            // is final.
            this.done = true;
            this.emitting = true;
        }
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable error) {
        boolean alreadyDone;
        if (this.done) {
            // An error after termination cannot go downstream, so it is handed to
            // AppHelper.deliverUncaughtError.
            AppHelper.deliverUncaughtError(error);
            return;
        }
        synchronized (this) {
            if (this.done) {
                alreadyDone = true;
            } else {
                alreadyDone = false;
                if (this.emitting) {
                    // done is set at once even though the error is only queued, so onNext calls
                    // that arrive before the drain are dropped.
                    this.done = true;
                    AppendOnlyList list = this.queue;
                    if (list == null) {
                        list = new AppendOnlyList();
                        this.queue = list;
                    }
                    ErrorNotification errorNotification = new ErrorNotification(error);
                    ((Object[]) list.head)[0] = errorNotification;
                    return;
                }
                this.done = true;
                this.emitting = true;
            }
        }
        if (alreadyDone) {
            AppHelper.deliverUncaughtError(error);
        } else {
            this.downstream.onError(error);
        }
    }

    @Override
    public final void onNext(Object value) {
        if (this.done) {
            return;
        }
        if (value == null) {
            // A null item cancels the upstream and becomes an error on this same observer.
            this.upstream.dispose();
            onError(IllegalArgumentFactory.create("onNext called with a null value."));
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            if (this.emitting) {
                AppendOnlyList list = this.queue;
                if (list == null) {
                    list = new AppendOnlyList();
                    this.queue = list;
                }
                list.add(value);
                return;
            }
            this.emitting = true;
        }
        this.downstream.onNext(value);
        // Drains any signals that other threads queued while downstream.onNext ran.
        emitLoop();
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Only a subscription that DisposableHelper.validate accepts is stored; downstream then
        // receives this wrapper as its Disposable, so its dispose calls go through dispose here.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }
}
