/*
 * Abstract predicate that subclasses implement to decide whether an item matches.
 */
package unnamed;

public abstract class ItemFilter {
   public abstract boolean matches(Object item);
}
