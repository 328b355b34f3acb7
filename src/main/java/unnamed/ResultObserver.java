/*
 * Callback interface that receives subscription, success, error and completion signals for a
 * single result.
 */
package unnamed;

public interface ResultObserver {
   void onComplete();

   void onError(Throwable error);

   void onSubscribe(CancelHandle handle);

   void onSuccess(Object value);
}
