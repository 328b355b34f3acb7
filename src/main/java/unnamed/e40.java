package unnamed;

/**
 * kotlin.reflect.KProperty, the element type of SystemConfig's property descriptor array.
 */
public interface e40 extends PropertyInfo {
}
