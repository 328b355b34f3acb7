/*
 * Runs one of several deferred actions chosen by a type code, casting the stored target and
 * argument to the types that code expects. Codes 0 to 6 run a Runnable, pass a Location to a
 * Consumer, log, deliver a Typeface, forward a Runnable to an Executor, or invalidate views. Any
 * other code delivers a broadcast to a receiver loaded from the app's class loader. The casts are
 * unchecked, so a code paired with the wrong objects throws from run().
 */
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
import java.util.concurrent.Executor
import com.zenvolix.lib.common.am.ReceiverData
import com.zenvolix.mirror.android.content.BroadcastReceiverContext
import top.niunaijun.blackreflection.BlackReflection

class ReceiverDispatcher constructor(
    val type:Int,
    val target:Any?,
    val argument:Any?
    ):Runnable {

    /**
     * Sets type 5, so run() hands the runnable to the executor instead of running it here.
     */
    constructor(
        runnable: Runnable,
        executor: Executor
    ) : this(5,target = executor, argument = runnable)

    override fun run() {
        when (type){
            0-> (argument as Runnable).run()
            1-> (target as Consumer<Location>).accept(argument as Location)
            2-> Logger2.v("ReceiverDispatcher", "invalidation: ${(argument as Array<*>).size}")
            3-> Logger2.v("ReceiverDispatcher", "profile install: ${argument as Context}")
            4-> (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)
            5-> (target as Executor).execute(argument as Runnable)
            6-> (argument as Array<View>).forEach { it.invalidate() }
            else->{
                // Load the receiver with the app's class loader and deliver the broadcast to it
                val data = target as ReceiverData
                val activityThread = argument as FActivityThread
                val intent: Intent? = data.intent
                val info: ActivityInfo? = data.activityInfo
                // Evaluated before the try, so a null data.data throws out of run() uncaught.
                val result = data.data!!.build()
                var receiver: BroadcastReceiver? = null
                try {
                    val app: ContextWrapper = activityThread.application!!
                    val baseContext = app.baseContext
                    val classLoader = baseContext.classLoader
                    // Extras are read with the app's loader so Parcelable classes from the app can
                    // be unmarshalled.
                    intent!!.setExtrasClassLoader(classLoader)
                    receiver = classLoader.loadClass(info!!.name).newInstance() as BroadcastReceiver
                    val context = BlackReflection.create(
                        BroadcastReceiverContext::class.java,
                        receiver, false
                    )
                    // The result is attached before onReceive so the receiver can take it via
                    // goAsync.
                    context.setPendingResult(result)
                    receiver.onReceive(baseContext, intent)
                    // Read again after onReceive. goAsync clears it, so a receiver that went async
                    // leaves null here, and finish is left to that receiver.
                    val pendingResult = BlackReflection.create(
                        BroadcastReceiverContext::class.java,
                        receiver, false
                    ).pendingResult
                    pendingResult?.finish()
                    ActivityManagerClient.get().finishBroadcast(data.data)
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
