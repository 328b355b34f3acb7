/*
 * An operation whose outcome is settled once. decide asks prepare for a candidate and installs it
 * in _consensus with a compare-and-set, but only while the field still holds UNDECIDED. It then
 * passes whichever decision won to complete. Subclasses supply prepare and complete.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ConsensusOp extends OpBase {

    public static final AtomicReferenceFieldUpdater UPDATER = AtomicReferenceFieldUpdater.newUpdater(ConsensusOp.class, Object.class, "_consensus");
    private volatile Object _consensus;

    public abstract Symbol prepare(Object affected);

    public abstract void complete(Object affected, Object failure);

    public ConsensusOp() {
        super();
        this._consensus = StringUtils.UNDECIDED;
    }

    @Override
    public final Object decide(Object failure) {
        Object decision = this._consensus;
        Symbol undecided = StringUtils.UNDECIDED;
        if (decision == undecided) {
            Symbol update = this.prepare(failure);
            // The field is read again after prepare because another thread may have decided in the
            // meantime. In that case the stored decision is used and this candidate is dropped.
            decision = this._consensus;
            if (decision == undecided) {
                AtomicReferenceFieldUpdater updater = ConsensusOp.UPDATER;
                do {
                    if (updater.compareAndSet(this, undecided, update)) {
                        decision = update;
                        this.complete(failure, decision);
                        return decision;
                    }
                } while (updater.get(this) == undecided);
                decision = this._consensus;
            }
        }
        this.complete(failure, decision);
        return decision;
    }

}
