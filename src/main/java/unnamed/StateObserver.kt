package unnamed

import com.tormetia.hidecalculator.base.BaseFragment

/**
 * Shows the fragment's loading dialog while the view model's state is true.
 */
class StateObserver(private val fragment: BaseFragment) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        if (state == true) fragment.loadingDialog?.show() else fragment.dismissLoadingDialog()
    }
}
