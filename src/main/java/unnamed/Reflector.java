/*
 * Wraps a class, an optional bound object and one looked-up field or method so they can be read,
 * written or invoked reflectively. A Reflector is made by on or onClass, then field or method
 * stores a member found by walking the class and its superclasses, and get, set, call or
 * callByCaller use that member. type, target, caller, fieldRef and methodRef are shared state, so
 * field or method must run before the matching access, or requireField and callByCaller throw
 * IllegalStateException.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reflection helper: a class (and optionally an object of it), then one field or method of it. */
public final class Reflector {
   /**
    * Class that field and method start searching from and that checkObject tests objects against.
    */
   public Class<?> type;
   /**
    * Object used by get, set and call when none is passed; it stays null for static use.
    */
   public Object target;
   /**
    * When non-null, call invokes the method on this object instead of target.
    */
   public Object caller;
   public Field fieldRef;
   public Method methodRef;

   /**
    * A Class argument becomes the type with no target; any other object supplies both its runtime
    * class and the target, e.g. on("x") gives type String and target "x".
    */
   public static Reflector on(Object obj) {
      Reflector reflector = new Reflector();
      if (obj instanceof Class) {
         reflector.type = (Class<?>) obj;
      } else {
         if (obj == null) {
            throw new IllegalArgumentException("Reflector.on(null)");
         }
         reflector.type = obj.getClass();
         reflector.target = obj;
      }
      return reflector;
   }

   public static Reflector onClass(Class<?> type) {
      Reflector reflector = new Reflector();
      reflector.type = type;
      return reflector;
   }

   public static Reflector onClass(String name, ClassLoader loader) throws ClassNotFoundException {
      return onClass(Class.forName(name, true, loader));
   }

   /** Binds an object whose fields and methods are used from now on. */
   public final Reflector attach(Object obj) {
      this.target = checkObject(obj);
      return this;
   }

   /** The object must be null (static use) or an instance of the class. */
   public final Object checkObject(Object obj) {
      if (obj != null && !this.type.isInstance(obj)) {
         throw new IllegalArgumentException("Caller [" + obj + "] is not a instance of type [" + this.type + "]!");
      }
      return obj;
   }

   /** The object a field is set on when no other is given. */
   public final Object getFieldKey() {
      return this.target;
   }

   public final Reflector field(String name) {
      Class<?> cls = this.type;
      // Searches declared fields from type up through each superclass, so private and inherited
      // fields are both found; the first match wins, so a subclass field hides a same-named field
      // above it.
      while (cls != null) {
         try {
            Field f = cls.getDeclaredField(name);
            // Lets get and set reach private fields.
            f.setAccessible(true);
            this.fieldRef = f;
            return this;
         } catch (NoSuchFieldException ignored) {
            cls = cls.getSuperclass();
         }
      }
      throw new IllegalStateException("No field " + name + " in " + this.type);
   }

   public final Object get() throws IllegalAccessException {
      return get(this.target);
   }

   public final Object get(Object obj) throws IllegalAccessException {
      requireField();
      return this.fieldRef.get(checkObject(obj));
   }

   public final Reflector set(Object value) throws IllegalAccessException {
      return set(this.target, value);
   }

   public final Reflector set(Object obj, Object value) throws IllegalAccessException {
      requireField();
      this.fieldRef.set(checkObject(obj), value);
      return this;
   }

   /**
    * parameterTypes must match the declared parameter types exactly; the search climbs
    * superclasses like field does.
    */
   public final Reflector method(String name, Class<?>... parameterTypes) {
      Class<?> cls = this.type;
      while (cls != null) {
         try {
            Method m = cls.getDeclaredMethod(name, parameterTypes);
            m.setAccessible(true);
            this.methodRef = m;
            return this;
         } catch (NoSuchMethodException ignored) {
            cls = cls.getSuperclass();
         }
      }
      throw new IllegalStateException("No method " + name + " in " + this.type);
   }

   /** Calls the method on the caller (or else the attached object). */
   public final Object call(Object... args) throws Exception {
      return callByCaller(this.caller != null ? this.caller : this.target, args);
   }

   public final Object callByCaller(Object obj, Object... args) throws Exception {
      if (this.methodRef == null) {
         throw new IllegalStateException("Method not set");
      }
      try {
         return this.methodRef.invoke(checkObject(obj), args);
      } catch (java.lang.reflect.InvocationTargetException e) {
         // Rethrows the exception thrown inside the invoked method so callers see it directly; an
         // Error cause stays wrapped in InvocationTargetException.
         Throwable cause = e.getTargetException();
         if (cause instanceof Exception) {
            throw (Exception) cause;
         }
         throw e;
      }
   }

   private void requireField() {
      if (this.fieldRef == null) {
         throw new IllegalStateException("Field not set");
      }
   }
}
