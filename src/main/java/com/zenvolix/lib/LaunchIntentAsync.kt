/*
 * Starts an activity for the given intent and user through ActivityServiceClient; the sleep blocks
 * the thread running the task.
 */
package com.zenvolix.lib

import android.content.Intent
import unnamed.AsyncContext
import unnamed.ActivityServiceClient

class LaunchIntentAsync(val intent: Intent, val userId: Int) : (AsyncContext<FCore>) -> Unit {

    override fun invoke(asyncContext: AsyncContext<FCore>) {
        // Short delay before launching the intent
        Thread.sleep(300L)
        ActivityServiceClient.get().startActivity(userId, intent)
    }
}
