/*
 * Preloads a package's process for a user through ActivityServiceClient, then posts the callback,
 * if one is given, to core.mHandler.
 */
package com.zenvolix.lib

import unnamed.AsyncContext
import unnamed.ActivityServiceClient

class PreloadApplicationAsync(
    val packageName: String,
    val processName: String,
    val userId: Int,
    val callback: Runnable?,
    val core: FCore,
) : (AsyncContext<FCore>) -> Unit {

    override fun invoke(asyncContext: AsyncContext<FCore>) {
        ActivityServiceClient.get().preloadApplication(packageName, processName, userId)
        callback?.run { core.mHandler.post(this) }
    }
}
