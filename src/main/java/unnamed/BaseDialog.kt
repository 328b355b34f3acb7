package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.tormetia.hidecalculator.R

/**
 * The app's own dialogs: the subclass's layout in a DialogTipTheme window, then its window setup
 * and its listeners. onBackListener runs when back is pressed while the dialog shows.
 */
abstract class BaseDialog(context: Context) : Dialog(context, R.style.DialogTipTheme) {

    @JvmField
    var onBackListener: (() -> Unit)? = null

    abstract fun getLayoutId(): Int

    abstract fun setupWindow()

    abstract fun initListeners()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        setupWindow()
        initListeners()
    }

    @Deprecated("Dialog.onBackPressed")
    override fun onBackPressed() {
        onBackListener?.invoke()
        super.onBackPressed()
    }
}
