package com.zenvolix.lib.client.proxy.record

import android.content.Intent

/** An app's broadcast, carried inside the intent sent to the host's proxy receiver. */
class ProxyBroadcastRecord(val mIntent: Intent?, val mUserId: Int) {

    override fun toString() = "ProxyBroadcastRecord{mIntent=$mIntent, mUserId=$mUserId}"

    companion object {
        private const val USER_ID = "_F_|_B_user_id_"
        private const val INTENT = "_F_|_B_intent_"

        @JvmStatic
        fun saveStub(shadow: Intent, target: Intent, userId: Int) {
            shadow.putExtra(USER_ID, userId)
            shadow.putExtra(INTENT, target)
        }

        @JvmStatic
        fun create(intent: Intent): ProxyBroadcastRecord {
            val target: Intent? = try {
                intent.getParcelableExtra(INTENT)
            } catch (e: Exception) {
                null
            }
            return ProxyBroadcastRecord(target, intent.getIntExtra(USER_ID, 0))
        }
    }
}
