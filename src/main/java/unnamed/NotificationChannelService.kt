/*
 * Separates notification channels of apps run under different user ids inside one host
 * NotificationManager. Channel and group ids get a per-user suffix before being created with the
 * system and lose it again afterwards, so stored channels keep the app's own ids. Each package and
 * user pair owns one ChannelRecord, created on first use and dropped when its channels are
 * removed.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import com.zenvolix.lib.FCore
import com.zenvolix.lib.abs.ISystemService
import com.zenvolix.lib.common.ProcessRecord
import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.app.NotificationChannelContext
import top.niunaijun.blackreflection.BlackReflection

class NotificationChannelService : ISystemService{

    /**
     * Keyed by "packageName-userId"; every read and write in this class locks on the map itself.
     */
    val channelRecords: HashMap<String, ChannelRecord> = HashMap()
    val notificationManager = FCore.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    companion object{
        @JvmField
        val instance = NotificationChannelService()

        @JvmStatic
        fun tagChannelId(userId: Int, channelId: String?): String? {
            // Appends the user suffix only once: channel "news" for user 2 becomes "news@f-2", an
            // id already holding "@f-" is returned as is, and null stays null.
            return if (channelId != null && !channelId.contains("@f-")) {
                "$channelId@f-$userId"
            } else {
                channelId
            }
        }

        @JvmStatic
        fun tagGroupId(userId: Int, groupId: String?): String? {
            // Same scheme for groups, so group "g" for user 2 becomes "g@f-group-2".
            return if (groupId != null && !groupId.contains("@f-group-")) {
                "$groupId@f-group-$userId"
            } else {
                groupId
            }
        }

        @JvmStatic
        fun stripChannelTag(channel: NotificationChannel) {
            // Rewrites the channel's private id through reflection to the text before the first
            // "@f-", turning "news@f-2" back into "news"; untagged ids are written back unchanged.
            val context: NotificationChannelContext =
                BlackReflection.create<NotificationChannelContext>(NotificationChannelContext::class.java, channel, false)
            context.run {
                var mId: String = mId()
                if (mId.contains("@f-")) {
                    mId = mId.split("@f-")[0]
                }
                _set_mId(mId)
            }

        }
    }

    fun getAppRecord(userId: Int, packageName: String): ChannelRecord {
        val key = "$packageName-$userId"
        // Repeated calls with the same pair return the same record; an empty one is created and
        // stored under the map lock when none exists.
        return synchronized(channelRecords) {
            var record = channelRecords.get(key)
            if (record == null) {
                record = ChannelRecord()
                channelRecords.put(key, record)
            }
            record
        }
    }

    override fun systemStarted() {
    }

    override fun systemReady() {
        val channel = ChannelHolder.channel
    }

    fun createChannel(channel: NotificationChannel, userId: Int) {
        val callingPid = Binder.getCallingPid()
        val callingRecord: ProcessRecord? = ProcessManager.get().findProcess(callingPid)
        // Calls from a pid with no known process record are dropped without creating any channel.
        if (callingRecord == null) {
            return
        }

        channel.run {
            val channelContext: NotificationChannelContext =
                BlackReflection.create<NotificationChannelContext>(NotificationChannelContext::class.java, channel, false)
            channelContext._set_mId(tagChannelId(userId, channelContext.mId()))
            channel.setGroup(tagGroupId(userId, channel.group))

            notificationManager.createNotificationChannel(channel)

            // Stripping must come before the put below: id is read after it, so the record is
            // keyed by the untagged id, and the caller's channel object also ends up untagged.
            stripChannelTag(channel)

            val record = getAppRecord(userId, callingRecord.packageName)
            synchronized(record.channels){
                record.channels.put(id,channel)
            }
        }
    }

    fun removeAppChannels(packageName: String, userId: Int) {
        // Stored ids are untagged, so each is tagged again before deletion; before Oreo only the
        // notifications are cancelled. A record created here for an unknown pair is removed again
        // at the end.
        val record = getAppRecord(userId, packageName)
        if (BuildCompat.isOreo()) {
            for (group in record.groups.values) {
                if (group == null) {
                    continue
                }
                notificationManager.deleteNotificationChannelGroup(tagGroupId(userId, group.id))
            }
            for (channel in record.channels.values) {
                notificationManager.deleteNotificationChannel(tagChannelId(userId, channel!!.id))
            }
        }

        for (notificationId in record.notificationIds) {
            notificationManager.cancel(notificationId!!)
        }
        val key = "$packageName-$userId"
        synchronized(channelRecords) {
            channelRecords.remove(key)
        }

    }

}
