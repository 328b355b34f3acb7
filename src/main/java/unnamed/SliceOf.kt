package unnamed

/**
 * A ParceledListSlice seen through its hidden members (list, append, setLastSlice): Logger2.sliceContext.
 */
fun Any?.sliceOf() = Logger2.sliceContext(this)
