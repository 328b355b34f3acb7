package unnamed

import com.tormetia.hidecalculator.act.UsuallQuesAct
import com.tormetia.hidecalculator.beans.QuesBackBean

/**
 * UsuallQuesActVM.faqState changed: the FAQ list shows the new questions.
 */
class QuesListObserver(val activity: UsuallQuesAct) : (Any?) -> Unit {
    override fun invoke(list: Any?) {
        @Suppress("UNCHECKED_CAST")
        activity.quesAdapter.setList(list as List<QuesBackBean>?)
    }
}
