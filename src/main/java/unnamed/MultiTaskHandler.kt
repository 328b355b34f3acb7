/*
 * A Handler whose behaviour depends on a mode fixed at construction: the no-argument constructor
 * gives mode 0, and the looper constructor takes any mode. Mode 0 parses a login result JSON on
 * what 1, and mode 1 answers identifier queries on what 11. Every other mode runs the default
 * handling, then finishes a timed-out pending broadcast on what 1.
 */
package unnamed

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.zenvolix.lib.common.am.PendingResultData
import org.json.JSONException
import org.json.JSONObject

class MultiTaskHandler : Handler {

    val mode: Int

    constructor() : super() {
        mode = 0
    }

    constructor(looper: Looper, mode: Int) : super(looper) {
        this.mode = mode
    }

    override fun handleMessage(msg: Message) {
        when (mode) {
            0 -> if (msg.what == 1) {
                val bundle = msg.data
                try {
                    // Each getString throws JSONException when its key is missing, so these calls
                    // only check that the keys are present; the values are not kept.
                    val json = JSONObject(bundle.getString("result"))
                    json.getString("openid")
                    json.getString("access_token")
                    json.getString("refresh_token")
                    json.getString("scope")
                } catch (e: JSONException) {
                    Log.e("MicroMsg.WXEntryActivity", e.message ?: "")
                }

            }
            // Mode 1 handles what 11. It reads one id from a content provider, stores it in
            // VivoIdClient.idValue and wakes one thread waiting on VivoIdClient.lock.
            1 -> if (msg.what == 11) {
                // type selects the provider path: types 0 and 4 need no app id, while types 1 and
                // 2 append appid to the path.
                val aidlType = msg.data.getInt("type")
                val appId = msg.data.getString("appid")
                val idProvider = VivoIdClient.idProvider
                var uri: Uri? = null
                when (aidlType) {
                    0 -> uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID")
                    1 -> uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_" + appId)
                    2 -> uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/AAID_" + appId)
                    4 -> uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAIDSTATUS")
                }
                var udidValue: String? = null
                // Any other type leaves uri null, so uri!! throws here; a null context on
                // idProvider throws in the same way.
                val cursor = idProvider.context!!.contentResolver.query(uri!!, null, null, null, null)
                if (cursor != null) {
                    val idIndex = cursor.getColumnIndex("value")
                    // Only the first row is read. No row, or a null cursor, leaves the value null.
                    if (cursor.moveToNext()) {
                        udidValue = cursor.getString(idIndex)
                    }
                    cursor.close()
                } else {
                    Log.d("VMS_IDLG_SDK_DB", "return cursor is null,return")
                }
                // The value is stored before notify, so a thread woken from waiting on lock finds
                // it already set. A null result still wakes the waiter.
                VivoIdClient.idValue = udidValue
                synchronized(VivoIdClient.lock) {
                    (VivoIdClient.lock as Object).notify()
                }
                return
            } else {
                // In mode 1, any message other than what 11 is logged and dropped.
                Log.e("VMS_IDLG_SDK_Client", "message type valid")
                return
            }
            else -> {
                // Default dispatch runs first. Then, for what 1, obj is cast to PendingResultData
                // and its built result is finished; a wrong obj type or any failure is swallowed
                // by runCatching.
                super.handleMessage(msg)
                // 广播超时，需要finish
                val what = msg.what
                if (what == 1) {
                    kotlin.runCatching {
                        val data = msg.obj as PendingResultData
                        data.build().finish()

                        Logger2.verbose("BroadcastManager", "Timeout Receiver: $data")
                    }
                }
            }
        }
    }
}
