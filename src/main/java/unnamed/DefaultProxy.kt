package unnamed

/** The value of ReflectionFactory.DEFAULT_PROXY; nothing reads it. */
class DefaultProxy
