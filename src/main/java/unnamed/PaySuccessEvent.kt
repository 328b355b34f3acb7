package unnamed

/**
 * Event posted on the EventBus. Without a tag it is the pay-success event, which asks the screens
 * to refresh the user info.
 */
open class PaySuccessEvent @JvmOverloads constructor(
    val tag: String? = "REFRESH_USER_INFO",
    val message: String? = null
)
