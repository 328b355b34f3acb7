package unnamed

/**
 * Told to a user without VIP when the VIP page is not to be shown.
 */
class UpgradePrompt private constructor() {
    fun show() {
        ToastUtil.show("免费次数已用完，请升级后使用")
    }

    companion object {
        private val instance = UpgradePrompt()

        @JvmStatic
        fun getInstance() = instance
    }
}
