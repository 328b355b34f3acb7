package unnamed

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.tormetia.hidecalculator.act.AllLocalAppAct

/**
 * The side index steps aside while the keyboard is up.
 */
class SoftKeyBoardCallback(private val act: AllLocalAppAct) : KeyboardUtils.OnSoftInputChangedListener {
    override fun onSoftInputChanged(height: Int) {
        act.binding.sideScrollBar.visibility = if (height > 0) View.INVISIBLE else View.VISIBLE
    }
}
