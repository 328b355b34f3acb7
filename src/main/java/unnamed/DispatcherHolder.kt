package unnamed

/**
 * The error callbacks VipFM gives its requests (config, order): nothing more than the request
 * itself does on failure (the loading dialog closes; what is shown stays).
 */
object DispatcherHolder {
    @JvmField
    val ioDispatcher: (Any?) -> Unit = {}

    @JvmField
    val mainDispatcher: (Any?) -> Unit = {}
}
