package unnamed;

/** A state that is either active or not (kotlinx's Empty job state: "Empty{Active}" / "Empty{New}"). */
public final class EmptyJobState {
   public final boolean isActive;

   public EmptyJobState(boolean isActive) {
      this.isActive = isActive;
   }

   public final boolean isActive() {
      return this.isActive;
   }

   @Override
   public final String toString() {
      return "Empty{" + (this.isActive ? "Active" : "New") + '}';
   }
}
