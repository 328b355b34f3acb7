/*
 * Shows a fixed share-error message as a toast through ToastUtil.
 */
package unnamed

/**
 * summary DN分享错误提示
 */
internal fun showDnShareErrorToast() {
    val msg = "分享错误，DN错误"
    ToastUtil.show(msg)
}
