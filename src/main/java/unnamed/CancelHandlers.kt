package unnamed

/**
 * Error callbacks of requests whose screens need nothing done on failure.
 */
object CancelHandlers {
    /** The FAQ fetch failed: the bundled questions stay. */
    @JvmField
    val QUES_CANCEL: (Any?) -> Unit = {}
}
