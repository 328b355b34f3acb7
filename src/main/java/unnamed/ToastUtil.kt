package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ToastUtils

/**
 * Toasts and the small view helpers the screens share.
 */
object ToastUtil {

    @JvmStatic
    fun show(msg: String?) {
        ToastUtils.showShort(msg)
    }

    @JvmStatic
    fun isNotEmpty(obj: Any?): Boolean = ObjectUtils.isNotEmpty(obj)

    /** Hands every click on the views to listener. */
    @JvmStatic
    fun setClickListeners(listener: View.OnClickListener, vararg views: View) {
        for (view in views) {
            view.setOnClickListener(listener)
        }
    }

    /** Moves view below the status bar when the page draws under it. */
    @JvmStatic
    fun adjustTopView(fragment: Fragment, view: View) {
        BarUtils.addMarginTopEqualStatusBarHeight(view)
    }
}
