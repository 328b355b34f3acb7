package unnamed

import java.io.File

/** After a stub jar was loaded from the cache, keeps its copy on the sdcard (patch.jar) in step. */
class StubLoaderTask(private val stubName: String) : (AsyncContext<ServiceStubGenerator>) -> Unit {

    override fun invoke(asyncContext: AsyncContext<ServiceStubGenerator>) {
        runCatching {
            IoUtils.copyFile(File(ServiceStubGenerator.cacheDir, stubName), File(StorageDirs.getSdcardDir(), "patch.jar"))
        }
    }
}
