/*
 * A channel-backed Flow that runs a producer block and requires that block to close its channel
 * before returning, in the same way as callbackFlow. create lets fusion operators rebuild the flow
 * with a new context, capacity or overflow policy while keeping the same block.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

@OptIn(InternalCoroutinesApi::class)
class CallbackFlowBuilder<T>(
    private val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    override fun create(context: CoroutineContext, capacity: Int,
                        onBufferOverflow: BufferOverflow):
            ChannelFlow<T> = CallbackFlowBuilder(block, context, capacity, onBufferOverflow)

    /**
     * If the channel is still open after the block returns, the block finished without awaiting
     * close. Collection then fails with an IllegalStateException instead of completing.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) {
        scope.block()
        // 回调结束时通道必须已关闭，否则监听器可能泄漏
        if (!scope.isClosedForSend) {
            throw IllegalStateException(
                "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                        "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                        "See callbackFlow API documentation for the details."
            )
        }
    }

    override fun toString(): String = "block[$block] -> ${super.toString()}"
}
