package unnamed

import com.zenvolix.lib.FCore

/** The start-up stages binders may wait for. */
enum class InitStage { READY }

/** Stops a binder from being built before FCore.init has given the engine its context. */
object InitGuard {
    fun ensure(stage: InitStage) {
        if (stage == InitStage.READY) FCore.context
    }
}
