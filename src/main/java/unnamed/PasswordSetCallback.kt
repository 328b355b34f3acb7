package unnamed

import android.widget.TextView
import com.tormetia.hidecalculator.act.PasswordSetAct
import com.tormetia.hidecalculator.act.SelectAppIconAct
import com.tormetia.hidecalculator.util.SPUtil

/** Shows one dot per typed digit in the four boxes. */
fun showDigits(pass: String, vararg boxes: TextView) {
    boxes.forEachIndexed { i, box -> box.text = if (i < pass.length) "●" else "" }
}

/**
 * PasswordSetAct's keypad: four digits, then the same four again to confirm; the password is
 * stored and the icon page follows.
 */
class PasswordSetCallback(private val act: PasswordSetAct) : (Any?) -> Unit {
    private var first: String? = null

    override fun invoke(value: Any?) {
        val pass = value as String? ?: ""
        val binding = act.binding
        showDigits(pass, binding.tv1, binding.tv2, binding.tv3, binding.tv4)
        if (pass.length < 4) return
        act.viewModel.password.value = ""
        when (first) {
            null -> { first = pass; ToastUtil.show("请再次输入密码确认") }
            pass -> {
                SPUtil.putDefaultPass(pass)
                act.startPage(SelectAppIconAct::class.java)
                act.finish()
            }
            else -> { first = null; ToastUtil.show("两次输入的密码不一致，请重新设置") }
        }
    }
}
