package unnamed

/**
 * 在给定的作用域中执行 [emitTo] 的协程包装。
 */
internal suspend fun EmitSource.emitCoroutine(cp: EmitterScope) {
    // Suspending wrapper that lets emitTo run as a coroutine body against cp.
    this.emitTo(cp)
}
