package unnamed

import com.tormetia.hidecalculator.base.BaseFragment

/**
 * Shows the view model's event message as a toast.
 */
class EventObserver(private val fragment: BaseFragment) : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        if (fragment.isAdded) ToastUtil.show(message as String?)
    }
}
