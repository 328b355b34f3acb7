/*
 * Installs a package file for a user on the task's thread, then posts the result to callback
 * through core.mHandler.
 */
package com.zenvolix.lib

import com.zenvolix.lib.abs.InstallPackageCallback
import java.io.File
import unnamed.AsyncContext

class InstallPackageFileAsync(
    val core: FCore,
    val file: File,
    val userId: Int,
    val callback: InstallPackageCallback
) : (AsyncContext<FCore>) -> Unit {

    override fun invoke(asyncContext: AsyncContext<FCore>) {
        val result = core.installPackageAsUser(file, userId)
        core.mHandler.post { callback.onResult(result) }
    }
}
