package unnamed

/** Names derived from the engine settings. */
object ConfigHolder {
    /** The stub jar to load from the cache: the one the last generation wrote. */
    fun generateStubName(): String = ConfigEntry.lastCreate
}
