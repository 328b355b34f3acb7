package unnamed

/**
 * Client reporting: the DES cipher (ReflectionFactory kind 4) made on first use.
 */
object ClientReporter {
    @JvmField
    val desDelegate: Lazy<Any?> = lazy { ReflectionFactory.DES_CIPHER.invoke() }
}
