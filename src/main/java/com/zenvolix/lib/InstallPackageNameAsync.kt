/*
 * Installs a package by name for a user on the task's thread, then posts the result to callback
 * through core.mHandler.
 */
package com.zenvolix.lib

import com.zenvolix.lib.abs.InstallPackageCallback
import unnamed.AsyncContext

class InstallPackageNameAsync(
    val core: FCore,
    val packageName: String,
    val userId: Int,
    val callback: InstallPackageCallback
) : (AsyncContext<FCore>) -> Unit {

    override fun invoke(asyncContext: AsyncContext<FCore>) {
        val result = core.installPackageAsUser(packageName, userId)
        core.mHandler.post { callback.onResult(result) }
    }
}
