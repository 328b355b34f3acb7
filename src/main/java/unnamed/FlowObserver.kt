package unnamed

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.tormetia.hidecalculator.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Watches view model fields and runs the view models' requests.
 */
object FlowObserver {

    /**
     * Calls observer with the value the field already holds, if any, then with the field's new
     * value each time the field changes.
     */
    @JvmStatic
    fun <T> observe(field: ObservableField<T>, observer: (T?) -> Unit) {
        field.get()?.let(observer)
        field.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                observer(field.get())
            }
        })
    }

    /**
     * Runs block in the view model's scope; its data goes to success, a failure to error as an
     * AppException. The loading dialog shows only with isShowDialog.
     */
    @JvmStatic
    @JvmOverloads
    fun launch(
        vm: BaseViewModel,
        block: suspend () -> ApiResponse,
        success: (Any?) -> Unit,
        error: (Any?) -> Unit = {},
        isShowDialog: Boolean = false,
        loadingMessage: String = "请求网络中..."
    ): Job = vm.viewModelScope.launch {
        request(isShowDialog, vm, loadingMessage, block, success, error)
    }
}
