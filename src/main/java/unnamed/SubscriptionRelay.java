/*
 * Relay that accepts one upstream handle and passes itself to the downstream observer as that
 * observer's handle, so disposing the relay also disposes the upstream.
 */
package unnamed;

public final class SubscriptionRelay extends DownstreamRelay implements ResultObserver {
   private static final long serialVersionUID = 7603343402964826922L;
   Releasable upstream;

   @Override
   public final void dispose() {
      super.dispose();
      this.upstream.dispose();
   }

   @Override
   public final void onSubscribe(Releasable upstream) {
      // Only an upstream that the validate check accepts is stored and announced downstream.
      if (ReleasableHelper.validate(this.upstream, upstream)) {
         this.upstream = upstream;
         this.downstream.onSubscribe(this);
      }

   }

   public SubscriptionRelay(ValueObserver downstream) {
      super(downstream);
   }
}
