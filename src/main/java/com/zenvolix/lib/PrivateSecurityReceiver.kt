/*
 * Reacts to the screen-off broadcast by stopping running apps, by a route chosen by the process's
 * role. As server it stops everything through AppManager; as host it walks the current activity
 * thread's activity records and finishes each live activity by reflection. Other broadcasts, a
 * null intent, or a process in neither role do nothing.
 */
package com.zenvolix.lib

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.AppManager
import unnamed.FActivityThread
import unnamed.Logger2
import unnamed.Reflector
import unnamed.SystemConfig
import unnamed.handleError
import unnamed.toActivityClientRecord

/**
 * 接收系统广播来自动关闭运行中的插件
 */
class PrivateSecurityReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        if (Intent.ACTION_SCREEN_OFF.equals(intent.action)) {
            when {
                // isServer is checked first, so a process flagged as both server and host takes
                // only this branch.
                FCore.isServer -> {
                    Logger2.v("FCore", "ACTION_SCREEN_OFF by server.")
                    // Switch the flag on while stopping, then restore the previous value
                    val oldValue = SystemConfig.getKillPackageAndRemoveTask()
                    SystemConfig.setKillPackageAndRemoveTask(true)
                    AppManager.get().stopAll()
                    SystemConfig.setKillPackageAndRemoveTask(oldValue)
                }
                FCore.isHost -> {
                    try {
                        Logger2.v("FCore", "ACTION_SCREEN_OFF by host.")
                        //遍历 mActivities 对象值
                        FActivityThread.currentActivityThreadProxy
                            .mActivities()?.values?.forEach {
                                //获取ActivityClientRecord
                                it.toActivityClientRecord().activity()?.run {
                                    // A null mActivities map or a record without an activity is
                                    // skipped; any thrown error goes to handleError and leaves
                                    // later activities unfinished.
                                    val reflector = Reflector.on(javaClass)
                                    reflector.checkObject(this)
                                    reflector.caller = this
                                    reflector.method("finish", Int::class.javaPrimitiveType)
                                    reflector.call(1)
                                }
                            }
                    } catch (throwable: Throwable) {
                        handleError(throwable)
                    }
                }
            }
        }
    }
}
