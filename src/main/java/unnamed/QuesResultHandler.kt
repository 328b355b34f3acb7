package unnamed

import com.tormetia.hidecalculator.vm.UsuallQuesActVM

/**
 * The FAQ request's result (api/get/problem): the server's questions replace the bundled ones.
 */
class QuesResultHandler(val viewModel: UsuallQuesActVM) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        if (data != null) {
            viewModel.faqState.set(data)
        }
    }
}
