// Small replacement for BlackReflection's ClassUtil (library not on the classpath): the real class a mirror interface names.
package top.niunaijun.blackreflection.utils;

import java.util.concurrent.ConcurrentHashMap;

import top.niunaijun.blackreflection.annotation.BClassName;

public final class ClassUtil {
    private static final Object MISSING = new Object();
    private static final ConcurrentHashMap<Class<?>, Object> sCache = new ConcurrentHashMap<>();

    private ClassUtil() {
    }

    /** The class named by the mirror's @BClassName, or null when it is absent on this system. */
    public static Class<?> classReady(Class<?> mirror) {
        if (mirror == null) {
            return null;
        }
        Object cached = sCache.get(mirror);
        if (cached == null) {
            cached = MISSING;
            BClassName name = mirror.getAnnotation(BClassName.class);
            if (name != null) {
                try {
                    cached = Class.forName(name.value());
                } catch (Throwable ignored) {
                    try {
                        ClassLoader loader = mirror.getClassLoader();
                        cached = Class.forName(name.value(), false, loader);
                    } catch (Throwable ignored2) {
                        cached = MISSING;
                    }
                }
            }
            sCache.put(mirror, cached);
        }
        return cached == MISSING ? null : (Class<?>) cached;
    }
}
