package unnamed

import com.tormetia.hidecalculator.act.CalculatorAct
import com.tormetia.hidecalculator.act.PasswordSetAct
import com.tormetia.hidecalculator.util.SPUtil

/**
 * Hands the view model's password state to CalculatorAct; with the password entry on and no
 * stored password, the set screen opens instead of the calculator.
 */
class PassStateObserver(private val act: CalculatorAct) : (Boolean?) -> Unit {
    override fun invoke(state: Boolean?) {
        act.passState.set(state)
        if (state == true && SPUtil.dafaultPass.isNullOrEmpty()) {
            act.startPage(PasswordSetAct::class.java)
            act.finish()
        }
    }
}
