package unnamed;

import java.lang.ref.WeakReference;

/** Anko's AnkoAsyncContext: the receiver of a doAsync task, holding its owner weakly. */
public final class AsyncContext<T> {
   public final WeakReference<T> weakRef;

   public AsyncContext(WeakReference<T> weakRef) {
      this.weakRef = weakRef;
   }

   public final WeakReference<T> getWeakRef() {
      return this.weakRef;
   }
}
