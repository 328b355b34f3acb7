package unnamed

import androidx.lifecycle.Observer

/**
 * Hands a LiveData value to a function.
 */
class ObserverAdapter(private val observer: (Any?) -> Unit, private val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        observer(value)
    }
}
