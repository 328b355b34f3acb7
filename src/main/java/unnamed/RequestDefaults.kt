package unnamed

/**
 * VipFMVM's error callback for the user info request: a failed fetch leaves the page's texts as they are.
 */
object RequestDefaults {
    @JvmField
    val onError: (Any?) -> Unit = {}
}
