/*
 * Wraps a user ID and derives that user's display name from a stored remark.
 */
package com.tormetia.hidecalculator.beans

import com.tormetia.hidecalculator.R
import com.tormetia.hidecalculator.util.ContextHolder
import unnamed.KvStore

data class BoxUserInfo (
    val userID:Int
)
{
    fun getUserName():String
    {
        // A string saved under the key "UserRemark" plus the ID wins; when decodeString finds
        // none, the result is the user string resource, a space and the ID, so ID 3 with no remark
        // gives that text followed by " 3".
        return KvStore.mmkv.decodeString("UserRemark$userID")?:(ContextHolder.get().getString(R.string.user)+" "+userID)
    }
}
