package unnamed

import com.zenvolix.lib.system.proxy.FActivityCommon

/** Activity starts and tasks, which Android 10 and later ask of the activity task manager: FActivityCommon's hooks. */
@HookService("android.app.IActivityTaskManager")
@HookSources(FActivityCommon::class)
class ActivityManagerHook : HookRegistry()
