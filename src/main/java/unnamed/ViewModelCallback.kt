package unnamed

import com.tormetia.hidecalculator.beans.AllConfig
import com.tormetia.hidecalculator.vm.CalculatorActVM

/**
 * CalculatorAct's config result: the password entry is on unless the config's ongly_c ("only the
 * calculator") is "1".
 */
class ViewModelCallback(private val vm: CalculatorActVM) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        vm.event.set((data as? AllConfig)?.ongly_c?.config != "1")
    }
}
