package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.location.Location
import android.view.View
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.util.Consumer
import androidx.lifecycle.DispatchQueue
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor
import com.zenvolix.lib.common.am.ReceiverData
import com.zenvolix.mirror.android.content.BroadcastReceiverContext
import top.niunaijun.blackreflection.BlackReflection

/**
 * type selects which static helper runs, and fixes the types target and argument must have. Any
 * value outside 0 to 6 delivers a broadcast, with target as ReceiverData and argument as
 * FActivityThread.
 */
class ReceiverDispatcher constructor(
    val type:Int,
    val target:Any?,
    val argument:Any?
    ):Runnable {

    /**
     * Always type 5. The runnable becomes argument and the executor becomes target.
     */
    constructor(
        runnable: Runnable,
        executor: TransactionExecutor
    ) : this(5,target = executor, argument = runnable)

    override fun run() {
        when (type){
            0-> DispatchQueue.a(target as DispatchQueue, argument as Runnable)
            1-> LocationManagerCompat.a(target as Consumer<Location>, argument as Location)
            2-> `MultiInstanceInvalidationClient$callback$1`.q(target as MultiInstanceInvalidationClient, argument as Array<String>)
            3-> ProfileInstallerInitializer.a(target as ProfileInstallerInitializer, argument as Context)
            4-> ResourcesCompat.FontCallback.a(target as ResourcesCompat.FontCallback,argument as Typeface)
            5-> TransactionExecutor.a(argument as Runnable,target as TransactionExecutor)
            6-> ViewTransition.a(target as ViewTransition,argument as Array<View>)
            else->{
                // Load the receiver with the app's class loader and deliver the broadcast to it
                val data = target as ReceiverData
                val activityThread = argument as FActivityThread
                val intent: Intent? = data.intent
                val info: ActivityInfo? = data.activityInfo
                // Evaluated outside the try, so a null data.data propagates out of run instead of
                // being logged.
                val result = data.data!!.build()
                var receiver: BroadcastReceiver? = null
                try {
                    val app: ContextWrapper = activityThread.application!!
                    val baseContext = app.baseContext
                    val classLoader = baseContext.classLoader
                    // Set before onReceive so extras holding the app's own Parcelable classes can
                    // be unmarshalled.
                    intent!!.setExtrasClassLoader(classLoader)
                    receiver = classLoader.loadClass(info!!.name).newInstance() as BroadcastReceiver
                    val context = BlackReflection.create(
                        BroadcastReceiverContext::class.java,
                        receiver, false
                    )
                    // Attached before onReceive so that goAsync and the result setters have a
                    // pending result to use.
                    context.setPendingResult(result)
                    receiver.onReceive(baseContext, intent)
                    // Read again after onReceive. goAsync takes the pending result and leaves null
                    // here, so finish only runs when the receiver did not go async.
                    val pendingResult = BlackReflection.create(
                        BroadcastReceiverContext::class.java,
                        receiver, false
                    ).pendingResult
                    pendingResult?.finish()
                    BoxActivityManager.get().finishBroadcast(data.data)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Logger2.error(
                        "FActivityThread",
                        "Error receiving broadcast $intent in $receiver"
                    )
                }
            }
        }
    }
}
