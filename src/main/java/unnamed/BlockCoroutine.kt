/*
 * Holds a suspend block and runs it when run is called, discarding its result.
 */
package unnamed

internal class BlockCoroutine<T>(
    private val block: suspend () -> T
) {
    suspend fun run() {
        block.invoke()
    }
}
