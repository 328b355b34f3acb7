/*
 * Task that ignores its AsyncContext and only calls SystemServiceManager.INSTANCE.init().
 */
package com.zenvolix.lib

import unnamed.AsyncContext
import unnamed.SystemServiceManager

object FCoreInitAsync : (AsyncContext<FCore>) -> Unit {

    override fun invoke(asyncContext: AsyncContext<FCore>) {
        SystemServiceManager.INSTANCE.init()
    }
}
