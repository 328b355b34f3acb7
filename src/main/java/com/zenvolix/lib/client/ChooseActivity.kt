package com.zenvolix.lib.client

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import unnamed.AppManager

/**
 * Started when an app's intent matches several activities of its user space: lists them and
 * starts the one picked with the original intent ("intent_origin", "intent_user_id",
 * "intent_resolve_type").
 */
class ChooseActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val origin: Intent? = intent.getParcelableExtra("intent_origin")
        val userId = intent.getIntExtra("intent_user_id", 0)
        val resolvedType = intent.getStringExtra("intent_resolve_type")
        if (origin == null) {
            finish()
            return
        }
        val list: List<ResolveInfo> = AppManager.get()
            .queryIntentActivities(origin, PackageManager.GET_META_DATA, resolvedType, userId) ?: emptyList()
        if (list.isEmpty()) {
            finish()
            return
        }
        val labels = list.map { it.activityInfo.name.substringAfterLast('.') }.toTypedArray()
        AlertDialog.Builder(this)
            .setItems(labels) { _, which ->
                val info = list[which].activityInfo
                val target = Intent(origin)
                target.component = ComponentName(info.packageName, info.name)
                target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(target)
                finish()
            }
            .setOnCancelListener { finish() }
            .show()
    }
}
