package unnamed

import com.tormetia.hidecalculator.util.LogU

/**
 * A failed tools request: the tiles keep what they show.
 */
object RequestErrorHandler : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        LogU.e(error.toString(), "RequestErrorHandler")
    }
}
