package unnamed;

import kotlin.reflect.KProperty;

/**
 * The property a delegate serves, as passed to MmkvPreference getValue/setValue.
 */
public interface PropertyInfo extends KProperty {
}
