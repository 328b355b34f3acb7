package unnamed;

public final class FlowCollectorWrapper implements lu {
   public final mm context;
   public final Object contextHash;
   public final v11 collector;

   public FlowCollectorWrapper(lu collector, mm context) {
      this.context = context;
      this.contextHash = j81.q(context);
      this.collector = new v11(collector, null);
   }

   @Override
   public final Object emit(Object value, fm completion) {
      // Each emit runs in the stored context, and a suspended result is returned unchanged so the
      // caller suspends too.
      Object result = u71.o(this.context, value, this.contextHash, this.collector, completion);
      if (result == um.COROUTINE_SUSPENDED) {
         return result;
      }

      return b21.a;
   }
}
