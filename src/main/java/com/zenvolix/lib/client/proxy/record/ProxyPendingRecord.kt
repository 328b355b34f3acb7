package com.zenvolix.lib.client.proxy.record

import android.content.Intent

/** A pending activity/service intent of an app, carried inside the host's proxy intent. */
class ProxyPendingRecord(@JvmField val mUserId: Int, @JvmField val mTarget: Intent?) {

    override fun toString() = "ProxyPendingRecord{mUserId=$mUserId, mTarget=$mTarget}"

    companion object {
        private const val USER_ID = "_F_|_P_user_id_"
        private const val TARGET = "_F_|_P_target_"

        @JvmStatic
        fun saveStub(shadow: Intent, target: Intent, userId: Int) {
            shadow.putExtra(USER_ID, userId)
            shadow.putExtra(TARGET, target)
        }

        @JvmStatic
        fun create(intent: Intent): ProxyPendingRecord {
            val target: Intent? = try {
                intent.getParcelableExtra(TARGET)
            } catch (e: Exception) {
                null
            }
            return ProxyPendingRecord(intent.getIntExtra(USER_ID, 0), target)
        }
    }
}
