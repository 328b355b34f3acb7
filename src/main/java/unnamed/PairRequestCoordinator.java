/*
 * Runs a thumbnail request and a full request as one ImageRenderer, and acts as the
 * RequestCoordinator that both of them report to. Every state read and change happens under the
 * shared requestLock. Each coordinator query first asks the parent, if there is one, passing this
 * pair as the request. The full request drives the pair's public state: isCleared, isRunning and
 * isComplete read only fullState, and only the full request's failure or success is passed on to
 * the parent. After the full request succeeds, a thumbnail that has not completed is cleared.
 */
package unnamed;

public final class PairRequestCoordinator implements RequestCoordinator, ImageRenderer {
    public final RequestCoordinator parent;
    /**
     * This lock is supplied by the caller and may be shared with the parent, so nested calls under
     * it re-enter the same monitor.
     */
    public final Object requestLock;
    /**
     * thumb and full are assigned after construction. clear, begin, pause and isAnyResourceSet
     * call both of them directly, so both must be set before those methods are used.
     */
    public volatile ImageRenderer thumb;
    public volatile ImageRenderer full;
    public RequestState thumbState;
    public RequestState fullState;
    /**
     * isRestarting is true only while begin runs, and clear sets it back to false.
     */
    public boolean isRestarting;

    public PairRequestCoordinator(Object requestLock, RequestCoordinator parent) {
        // Both requests start out CLEARED.
        this.thumbState = RequestState.CLEARED;
        this.fullState = this.thumbState;
        this.requestLock = requestLock;
        this.parent = parent;
    }

    @Override // unnamed.RequestCoordinator
    public final boolean canSetImage(ImageRenderer request) {
        boolean canSetImage;
        synchronized (this.requestLock) {
            RequestCoordinator parent = this.parent;
            // The full request may always set its image, subject to the parent. The thumbnail may
            // set its image only until fullState becomes SUCCESS; after that, for example, this
            // returns false for it.
            canSetImage = (parent == null || parent.canSetImage(this))
                    && (request.equals(this.full) || this.fullState != RequestState.SUCCESS);
        }
        return canSetImage;
    }

    @Override // unnamed.RequestCoordinator
    public final boolean canNotifyCleared(ImageRenderer request) {
        boolean canNotifyCleared;
        synchronized (this.requestLock) {
            RequestCoordinator parent = this.parent;
            // Only the full request may report that it was cleared, and only while it is not
            // paused.
            canNotifyCleared = (parent == null || parent.canNotifyCleared(this))
                    && request.equals(this.full)
                    && this.fullState != RequestState.PAUSED;
        }
        return canNotifyCleared;
    }

    @Override // unnamed.RequestCoordinator
    public final boolean canNotifyStatusChanged(ImageRenderer request) {
        boolean canNotifyStatusChanged;
        synchronized (this.requestLock) {
            RequestCoordinator parent = this.parent;
            // Only the full request may report status changes, and only while neither child has a
            // resource set.
            canNotifyStatusChanged = (parent == null || parent.canNotifyStatusChanged(this))
                    && request.equals(this.full)
                    && !isAnyResourceSet();
        }
        return canNotifyStatusChanged;
    }

    @Override // unnamed.RequestCoordinator
    public final RequestCoordinator getRoot() {
        RequestCoordinator root;
        synchronized (this.requestLock) {
            // Walks up the parents to the top coordinator; without a parent, this pair is its own
            // root.
            root = this.parent != null ? this.parent.getRoot() : this;
        }
        return root;
    }

    @Override // unnamed.ImageRenderer
    public final boolean isEquivalentTo(ImageRenderer request) {
        boolean isEquivalentTo = false;
        if (request instanceof PairRequestCoordinator) {
            PairRequestCoordinator other = (PairRequestCoordinator) request;
            ImageRenderer full = this.full;
            isEquivalentTo = full == null ? other.full == null : full.isEquivalentTo(other.full);
            if (isEquivalentTo) {
                ImageRenderer thumb = this.thumb;
                isEquivalentTo = thumb == null ? other.thumb == null : thumb.isEquivalentTo(other.thumb);
            }
        }
        return isEquivalentTo;
    }

    @Override // unnamed.RequestCoordinator
    public final void onRequestFailed(ImageRenderer request) {
        synchronized (this.requestLock) {
            // Any request other than full is treated as the thumbnail, and its failure is only
            // recorded, not sent to the parent.
            if (!request.equals(this.full)) {
                this.thumbState = RequestState.FAILED;
            } else {
                this.fullState = RequestState.FAILED;
                if (this.parent != null) {
                    this.parent.onRequestFailed(this);
                }
            }
        }
    }

    @Override // unnamed.RequestCoordinator
    public final void onRequestSucceeded(ImageRenderer request) {
        synchronized (this.requestLock) {
            // Any request other than thumb is treated as the full request. Its success is sent to
            // the parent.
            if (request.equals(this.thumb)) {
                this.thumbState = RequestState.SUCCESS;
            } else {
                this.fullState = RequestState.SUCCESS;
                if (this.parent != null) {
                    this.parent.onRequestSucceeded(this);
                }
                // A thumbnail still running, paused or failed is cleared once the full image has
                // succeeded.
                if (!this.thumbState.isComplete()) {
                    this.thumb.clear();
                }
            }
        }
    }

    @Override // unnamed.ImageRenderer
    public final void clear() {
        synchronized (this.requestLock) {
            // The states are reset before the children are cleared, thumbnail first and then full.
            this.isRestarting = false;
            this.thumbState = RequestState.CLEARED;
            this.fullState = RequestState.CLEARED;
            this.thumb.clear();
            this.full.clear();
        }
    }

    @Override // unnamed.ImageRenderer
    public final boolean isCleared() {
        boolean cleared;
        synchronized (this.requestLock) {
            cleared = this.fullState == RequestState.CLEARED;
        }
        return cleared;
    }

    @Override // unnamed.ImageRenderer
    public final void begin() {
        synchronized (this.requestLock) {
            this.isRestarting = true;
            try {
                // The thumbnail only starts while the full request has not succeeded yet
                if (this.fullState != RequestState.SUCCESS && this.thumbState != RequestState.RUNNING) {
                    this.thumbState = RequestState.RUNNING;
                    this.thumb.begin();
                }
                // If thumb.begin leads to clear on this pair, the reentrant lock lets clear run,
                // and it resets isRestarting. The full request is then not started.
                if (this.isRestarting && this.fullState != RequestState.RUNNING) {
                    this.fullState = RequestState.RUNNING;
                    this.full.begin();
                }
            } finally {
                // The finally block makes sure isRestarting is false again even if a child's begin
                // throws.
                this.isRestarting = false;
            }
        }
    }

    @Override // unnamed.ImageRenderer
    public final boolean isRunning() {
        boolean running;
        synchronized (this.requestLock) {
            running = this.fullState == RequestState.RUNNING;
        }
        return running;
    }

    @Override // unnamed.ImageRenderer
    public final boolean isComplete() {
        boolean complete;
        synchronized (this.requestLock) {
            complete = this.fullState == RequestState.SUCCESS;
        }
        return complete;
    }

    @Override // unnamed.ImageRenderer
    public final boolean isAnyResourceSet() {
        boolean resourceSet;
        synchronized (this.requestLock) {
            resourceSet = this.thumb.isAnyResourceSet() || this.full.isAnyResourceSet();
        }
        return resourceSet;
    }

    @Override // unnamed.ImageRenderer
    public final void pause() {
        synchronized (this.requestLock) {
            // Only children whose state is not complete are paused. Completed ones keep their
            // state.
            if (!this.thumbState.isComplete()) {
                this.thumbState = RequestState.PAUSED;
                this.thumb.pause();
            }
            if (!this.fullState.isComplete()) {
                this.fullState = RequestState.PAUSED;
                this.full.pause();
            }
        }
    }
}
