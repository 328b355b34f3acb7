package unnamed;

import java.lang.reflect.Type;

/**
 * A converter that says which target classes it accepts and converts a value to a given Type.
 */
public interface Deserializer {

    public boolean canHandle(Class type);

    public Object convert(Object value, Type type);

}
