// Small replacement for the BlackReflection library (top.niunaijun.blackreflection), which is not on the classpath:
// create() returns a java.lang.reflect.Proxy of a mirror interface whose members are resolved by reflection on the
// class named by @BClassName. Conventions: @BField/@BStaticField read a field, _set_<field>(v) writes it,
// _check_<name>(...) returns the Field/Method (null when absent), @BConstructor (or _new) builds an instance,
// anything else calls the method of the same name (static when @BStaticMethod or there is no caller).
package top.niunaijun.blackreflection;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import top.niunaijun.blackreflection.annotation.BConstructor;
import top.niunaijun.blackreflection.annotation.BField;
import top.niunaijun.blackreflection.annotation.BParamClassName;
import top.niunaijun.blackreflection.annotation.BStaticField;
import top.niunaijun.blackreflection.annotation.BStaticMethod;
import top.niunaijun.blackreflection.utils.ClassUtil;

@SuppressWarnings("unchecked")
public final class BlackReflection {
    public static boolean DEBUG = false;
    private static final Map<Class<?>, Object> sStaticCache = new ConcurrentHashMap<>();

    private BlackReflection() {
    }

    public static <T> T create(Class<T> clazz, Object caller, boolean withException) {
        if (caller == null && !withException) {
            Object cached = sStaticCache.get(clazz);
            if (cached != null) {
                return (T) cached;
            }
        }
        Object proxy = Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz},
                new Handler(clazz, caller, withException));
        if (caller == null && !withException) {
            sStaticCache.put(clazz, proxy);
        }
        return (T) proxy;
    }

    static final class Handler implements InvocationHandler {
        private final Class<?> mirror;
        private final Object caller;
        private final boolean withException;

        Handler(Class<?> mirror, Object caller, boolean withException) {
            this.mirror = mirror;
            this.caller = caller;
            this.withException = withException;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                return objectMethod(proxy, method, args);
            }
            Object[] a = args == null ? new Object[0] : args;
            String name = method.getName();
            Class<?> returnType = method.getReturnType();
            try {
                Class<?> target = ClassUtil.classReady(mirror);
                if (target == null) {
                    throw new ClassNotFoundException("mirror target of " + mirror.getName());
                }
                if (name.startsWith("_set_")) {
                    Field field = findField(target, name.substring(5));
                    field.set(Modifier.isStatic(field.getModifiers()) ? null : caller, a[0]);
                    return defaultValue(returnType);
                }
                if (name.startsWith("_check_")) {
                    String real = name.substring(7);
                    if (Method.class.isAssignableFrom(returnType)) {
                        return findMethodOrNull(target, real, paramTypes(method), a);
                    }
                    try {
                        return findField(target, real);
                    } catch (NoSuchFieldException e) {
                        return Field.class.isAssignableFrom(returnType)
                                ? null : findMethodOrNull(target, real, paramTypes(method), a);
                    }
                }
                if (method.isAnnotationPresent(BConstructor.class) || name.equals("_new")) {
                    Constructor<?> c = findConstructor(target, paramTypes(method), a);
                    return c.newInstance(a);
                }
                if (method.isAnnotationPresent(BField.class) || method.isAnnotationPresent(BStaticField.class)) {
                    Field field = findField(target, name);
                    boolean isStatic = Modifier.isStatic(field.getModifiers());
                    if (!isStatic && caller == null) {
                        return defaultValue(returnType);
                    }
                    return field.get(isStatic ? null : caller);
                }
                Method m = findMethodOrNull(target, name, paramTypes(method), a);
                if (m == null) {
                    throw new NoSuchMethodException(target.getName() + "." + name);
                }
                boolean isStatic = Modifier.isStatic(m.getModifiers());
                if (!isStatic && caller == null) {
                    if (method.isAnnotationPresent(BStaticMethod.class)) {
                        throw new NoSuchMethodException("not static: " + target.getName() + "." + name);
                    }
                    return defaultValue(returnType);
                }
                return m.invoke(isStatic ? null : caller, a);
            } catch (Throwable t) {
                Throwable cause = t instanceof InvocationTargetException && t.getCause() != null ? t.getCause() : t;
                if (DEBUG) {
                    cause.printStackTrace();
                }
                if (withException) {
                    throw cause;
                }
                return defaultValue(returnType);
            }
        }

        private Object objectMethod(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return mirror.getName() + "@" + (caller == null ? "static" : String.valueOf(caller));
            }
        }
    }

    static Class<?>[] paramTypes(Method method) throws ClassNotFoundException {
        Class<?>[] types = method.getParameterTypes().clone();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < types.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof BParamClassName) {
                    types[i] = Class.forName(((BParamClassName) annotation).value());
                }
            }
        }
        return types;
    }

    static Field findField(Class<?> target, String name) throws NoSuchFieldException {
        for (Class<?> c = target; c != null; c = c.getSuperclass()) {
            try {
                return accessible(c.getDeclaredField(name));
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(target.getName() + "." + name);
    }

    static Method findMethodOrNull(Class<?> target, String name, Class<?>[] types, Object[] args) {
        for (Class<?> c = target; c != null; c = c.getSuperclass()) {
            try {
                return accessible(c.getDeclaredMethod(name, types));
            } catch (NoSuchMethodException ignored) {
            }
        }
        try {
            return accessible(target.getMethod(name, types));
        } catch (NoSuchMethodException ignored) {
        }
        // looser match: same name and arity whose parameters accept the declared or passed types
        for (Class<?> c = target; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && accepts(m.getParameterTypes(), types, args)) {
                    return accessible(m);
                }
            }
        }
        return null;
    }

    static Constructor<?> findConstructor(Class<?> target, Class<?>[] types, Object[] args) throws NoSuchMethodException {
        try {
            return accessible(target.getDeclaredConstructor(types));
        } catch (NoSuchMethodException e) {
            for (Constructor<?> c : target.getDeclaredConstructors()) {
                if (accepts(c.getParameterTypes(), types, args)) {
                    return accessible(c);
                }
            }
            throw e;
        }
    }

    private static boolean accepts(Class<?>[] real, Class<?>[] declared, Object[] args) {
        if (real.length != declared.length) {
            return false;
        }
        for (int i = 0; i < real.length; i++) {
            Class<?> r = box(real[i]);
            Object arg = args != null && i < args.length ? args[i] : null;
            boolean ok = r.isAssignableFrom(box(declared[i]))
                    || (arg != null ? r.isInstance(arg) : !real[i].isPrimitive());
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) {
            return c;
        }
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == byte.class) return Byte.class;
        if (c == short.class) return Short.class;
        if (c == char.class) return Character.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        return Void.class;
    }

    private static <A extends AccessibleObject> A accessible(A object) {
        try {
            object.setAccessible(true);
        } catch (Throwable ignored) {
        }
        return object;
    }

    static Object defaultValue(Class<?> type) {
        if (type == void.class || !type.isPrimitive()) {
            return null;
        }
        if (type == boolean.class) return Boolean.FALSE;
        if (type == char.class) return (char) 0;
        if (type == byte.class) return (byte) 0;
        if (type == short.class) return (short) 0;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        return 0d;
    }
}
