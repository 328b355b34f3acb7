/*
 * Base dispatcher bookkeeping: a use count that can trigger shutdown, and a ring-buffer queue of
 * QueuedTask items. enqueue appends at the tail and grows the array when it is full.
 * processNextTask takes one task from the head and runs it on the calling thread. Subclasses
 * supply the thread, shutdown and timing hooks.
 */
package unnamed

abstract class EventLoop : CoroutineDispatcher() {

    @JvmField
    var useCount = 0L

    @JvmField
    var shutdownRequested = false

    @JvmField
    var taskQueue: RingBuffer? = null

    abstract fun getThread(): Thread

    fun incrementUseCount(unconfined: Boolean) {
        // An unconfined use adds 2^32 and any other use adds 1, so both kinds share one Long. One
        // unconfined use and two others give 4294967298. A confined use also arms shutdown.
        useCount += if (unconfined) 4294967296L else 1L
        if (!unconfined) shutdownRequested = true
    }

    fun processNextTask(): Boolean {
        // Returns false when there is no queue or head equals tail. The slot is cleared before the
        // task runs, and masking with size - 1 wraps head because enqueue only makes power-of-two
        // arrays.
        val queue = taskQueue ?: return false

        val head = queue.head
        val tail = queue.tail
        var element: Any? = null
        if (head != tail) {
            val elements = queue.elements as Array<Any?>
            element = elements[head]
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
            if (element == null) {
                throw NullPointerException("null cannot be cast to non-null type T of kotlinx.coroutines.internal.ArrayQueue")
            }
        }

        val task = element as QueuedTask? ?: return false

        task.run()

        return true
    }

    final override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        DispatcherUtils.checkParallelism(parallelism)
        return this
    }

    open fun scheduleResumeAfterDelay(timeMillis: Long, continuation: DelayedContinuation) {
        DelaySupport.executor.resumeAfterDelay(timeMillis, continuation)
    }

    companion object {
        @JvmField
        val defaultFlags = 0
    }

    abstract fun shutdown()

    abstract fun nextTime(): Long

    /**
     * Shutdown runs only once the count is zero or below and a confined use has armed it.
     */
    fun decrementUseCount(unconfined: Boolean) {
        useCount -= if (unconfined) 4294967296L else 1L
        if (useCount > 0) return
        if (shutdownRequested) shutdown()
    }

    fun enqueue(task: QueuedTask) {
        var queue = taskQueue
        if (queue == null) {
            queue = RingBuffer(0)
            queue.elements = arrayOfNulls<Any>(16)
            taskQueue = queue
        }
        val elements = queue.elements as Array<Any?>
        val tail = queue.tail
        elements[tail] = task
        val newTail = (elements.size - 1) and (tail + 1)
        queue.tail = newTail
        val head = queue.head
        // Queue is full: double the array and unwrap its contents
        if (newTail == head) {
            // For example, with 16 slots and head 5, slots 5-15 move to 0-10 and slots 0-4 move to
            // 11-15. Head becomes 0 and tail becomes 16, so the order is kept.
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(grown, 0, head, elements.size)
            val current = queue.elements as Array<Any?>
            val currentHead = queue.head
            current.copyInto(grown, current.size - currentHead, 0, currentHead)
            queue.elements = grown
            queue.head = 0
            queue.tail = size
        }
    }
}
