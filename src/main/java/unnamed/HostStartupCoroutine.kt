package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Starts the engine in this process if App has not (it skips it on the very first start), so an
 * import can reach it.
 */
class HostStartupCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppHolder.getApp().initFCore()
    }
}
