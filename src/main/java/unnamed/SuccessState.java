/*
 * Wraps a list as a ResultBase value. Two instances are equal when their lists are equal, and the
 * hash and text form also come from the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessState extends ResultBase {
    public final List list;

    public SuccessState(ArrayList arrayList) {
        this.list = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessState)) {
            return false;
        }
        SuccessState successState = (SuccessState) obj;
        if (!Intrinsics.areEqual(this.list, successState.list)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // This throws on a null list, so the constructor's argument needs to be non-null.
        return this.list.hashCode();
    }

    public final String toString() {
        return "SuccessAdd(list=" + this.list + ")";
    }
}
