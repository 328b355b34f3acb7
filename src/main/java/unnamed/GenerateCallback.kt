package unnamed

import java.io.File

/** Writes the names of the classes a stub generation covered to target, one per line. */
class GenerateCallback(private val target: File, private val classes: ArrayList<String>) :
    (AsyncContext<ServiceStubGenerator>) -> Unit {

    override fun invoke(asyncContext: AsyncContext<ServiceStubGenerator>) {
        runCatching {
            target.parentFile?.mkdirs()
            target.writeText(classes.joinToString("\n"))
        }
    }
}
