package unnamed;

import android.database.IContentObserver;

/** One observer to call for a changed uri: the observer, whether the change is its own, and the user. */
public final class ObserverRecord {
   public final IContentObserver observer;
   public final boolean selfChange;
   public final int userId;

   public ObserverRecord(IContentObserver observer, boolean selfChange, int userId) {
      this.observer = observer;
      this.selfChange = selfChange;
      this.userId = userId;
   }
}
