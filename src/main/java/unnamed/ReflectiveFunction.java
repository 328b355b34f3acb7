/*
 * Reflective callable wrapper whose execute forwards to the resolved reflected instance, and whose
 * computeReflected touches a mirror singleton and returns itself.
 */
package unnamed;

public final class ReflectiveFunction extends ReflectiveMethodCall implements Invokable {
   @Override
   public final Object invoke() {
      this.execute();
      throw null;
   }

   @Override
   public final ReflectedCallable computeReflected() {
      MirroredField.INSTANCE.getClass();
      return this;
   }

   public final void execute() {
      ((ReflectiveFunction) (Invokable) this.getReflected()).execute();
   }

   public ReflectiveFunction(int arity, Class owner, Object receiver, String name, String signature) {
      super(arity, owner, receiver, name, signature);
   }
}
