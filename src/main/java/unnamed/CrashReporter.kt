package unnamed

/** Reports an error raised while a binder call was served: it goes to the engine log. */
object CrashReporter {
    fun report(error: Throwable) {
        Logger2.logError("FBinder", "onTransact failed", error)
    }
}
