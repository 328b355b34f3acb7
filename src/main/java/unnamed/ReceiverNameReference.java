package unnamed;

public final class ReceiverNameReference extends gp0 implements lv {
   @Override
   public final Object invoke() {
      return this.getReceiverName();
   }

   public ReceiverNameReference(int arity, Class owner, Object receiver, String name, String signature) {
      super(arity, owner, receiver, name, signature);
   }

   @Override
   public final r30 computeReflected() {
      zq0.a.getClass();
      return this;
   }

   public final Object getReceiverName() {
      // Returns the simple class name of the bound receiver, e.g. "String" for a String receiver.
      return this.receiver.getClass().getSimpleName();
   }
}
