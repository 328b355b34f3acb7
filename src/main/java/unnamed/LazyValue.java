package unnamed;

/**
 * isInitialized reports whether the value exists without forcing getValue.
 */
public interface LazyValue {
   Object getValue();

   boolean isInitialized();
}
