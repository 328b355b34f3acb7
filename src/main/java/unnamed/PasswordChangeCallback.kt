/*
 * Works as a two-state keypad handler on the activity's openType: in state 1 a four-digit entry
 * must equal the stored password to switch to state 2. In state 2 the first four digits are held
 * in first and the second entry either stores the password and finishes the activity or clears
 * first to start over.
 */
package unnamed

import com.tormetia.hidecalculator.act.PasswordChangeAct
import com.tormetia.hidecalculator.util.SPUtil

/**
 * PasswordChangeAct's keypad: type 1 checks the stored password first, then (as type 2) takes a
 * new one twice and stores it.
 */
class PasswordChangeCallback(private val act: PasswordChangeAct) : (Any?) -> Unit {
    /**
     * The first entry of the new password, held between two calls.
     */
    private var first: String? = null

    override fun invoke(value: Any?) {
        // A null value is treated as empty input.
        val pass = value as String? ?: ""
        val binding = act.binding
        showDigits(pass, binding.tv1, binding.tv2, binding.tv3, binding.tv4)
        // Fewer than four digits only updates the dots.
        if (pass.length < 4) return
        // Clears the input so the next entry starts from nothing.
        act.viewModel.password.value = ""
        if (act.openType == 1) {
            // A wrong old password leaves openType at 1, so the user retries the check.
            if (pass == SPUtil.dafaultPass) {
                act.openType = 2
                binding.tvTitle.text = "新密码设置"
            } else ToastUtil.show("密码错误")
            return
        }
        when (first) {
            null -> { first = pass; ToastUtil.show("请再次输入密码确认") }
            pass -> {
                SPUtil.putDefaultPass(pass)
                ToastUtil.show("设置成功")
                act.finish()
            }
            else -> { first = null; ToastUtil.show("两次输入的密码不一致，请重新设置") }
        }
    }
}
