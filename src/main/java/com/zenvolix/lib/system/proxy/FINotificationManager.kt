/*
 * Intercepts calls on the notification manager binder interface and serves them from per-user,
 * per-package records held by NotificationChannelService, posting real notifications through that
 * service's own notificationManager instead of invoking the intercepted call. Each nested class
 * handles the method named in its ProxyMethod annotation. Posts and cancels key a notification by
 * a hash of package name, user id and the caller's id. Channel and group ids are tagged with the
 * user id before they reach the real manager, and queries are answered from the record. The write
 * hooks find the caller's package from the binder calling pid; enqueue, cancel, both deletes and
 * group creation do nothing when ProcessManager has no record for that pid.
 */
package com.zenvolix.lib.system.proxy

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.os.Binder
import android.os.Build
import androidx.annotation.RequiresApi
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.app.NotificationChannelGroupContext
import com.zenvolix.mirror.android.app.NotificationOContext
import com.zenvolix.mirror.android.content.pm.ParceledListSliceStatic
import java.lang.reflect.Method
import top.niunaijun.blackreflection.BlackReflection
import unnamed.HookCallback
import unnamed.HookRegistry
import unnamed.HookService
import unnamed.ProxyMethodHook
import unnamed.NotificationChannelService
import unnamed.ProcessManager
import unnamed.sliceOf

@HookService(value = "android.app.INotificationManager")
class FINotificationManager : HookRegistry() {
    @ProxyMethod("enqueueNotificationWithTag")
    class EnqueueNotificationWithTag : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<out Any?>,
            callBack: HookCallback
        ): Any? {
            // The tag is read from index 2 and the id from index 3, as the getters below give on
            // every API level; the Int cast throws if the id slot holds anything else.
            val tag = args[tagIndex] as String?
            val id = args[idIndex] as Int
            // The first argument of type Notification is picked wherever it sits, and the non-null
            // cast throws if the call carries none.
            val notification = FInvocationHandler.getFirstParam(args, Notification::class.java) as Notification
            val notificationChannelService = NotificationChannelService.instance
            val userId = userSpace.userId
            // The caller is identified by the pid of the incoming binder call rather than by
            // userSpace.packageName, which the two list getters use instead.
            val pid = Binder.getCallingPid()
            val processRecord = ProcessManager.getInstance().getProcessRecord(pid)
            if (processRecord != null) {
                val packageName = processRecord.packageName
                // For example, package "com.x", user 0 and id 5 concatenate to "com.x05", and that
                // string's hashCode becomes the posted id; the cancel hook derives it the same
                // way, so a cancel hits the notification this hook posted.
                val hashId = (packageName + userId + id).hashCode()
                // Channel and group fields exist only from Android O, so on older versions the
                // notification is posted without rewriting.
                if (BuildCompat.isOreo()) {
                    val notificationOContext =
                        BlackReflection.create(NotificationOContext::class.java, notification, false)
                    // The channel id is replaced only when _check_mChannelId returns non-null, and
                    // it is tagged with tagChannelId, the same form the channel delete hook
                    // removes from the real manager.
                    if (notificationOContext._check_mChannelId() != null) {
                        notificationOContext._set_mChannelId(
                            NotificationChannelService.tagChannelId(
                                userId, notificationOContext.mChannelId()
                            )
                        )
                    }
                    // The group key is tagged with tagGroupId for the same user, so the key cannot
                    // match a group with the same name under another user.
                    if (notificationOContext._check_mGroupKey() != null) {
                        notificationOContext._set_mGroupKey(
                            NotificationChannelService.tagGroupId(
                                userId, notificationOContext.mGroupKey()
                            )
                        )
                    }
                }
                // The hash is added under a lock on the set itself, the same lock the cancel hook
                // takes before it removes the hash.
                val record = notificationChannelService.getAppRecord(userId, processRecord.packageName)
                synchronized(record.notificationIds) {
                    record.notificationIds.add(hashId)
                }
                // The notification is posted by the service's notificationManager and the
                // intercepted call never runs, so the system sees the hash rather than the
                // caller's id.
                notificationChannelService.notificationManager.notify(hashId, notification)
            }
            // Unit is returned because the intercepted method has no result.
            return Unit
        }

        private val tagIndex: Int
            get() {
                // The tag index is fixed at 2 here, while the cancel hook picks it by API level.
                return 2
            }
        private val idIndex: Int
            get() {
                return tagIndex + 1
            }

    }

    @ProxyMethod("cancelNotificationWithTag")
    class CancelNotificationWithTag : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<out Any?>,
            callBack: HookCallback
        ): Any? {
            val tag = args[tagIndex] as String?
            val id = args[idIndex] as Int
            val notificationChannelService = NotificationChannelService.instance
            val userId = userSpace.userId
            val pid = Binder.getCallingPid()
            val processRecord = ProcessManager.getInstance().getProcessRecord(pid)
            if (processRecord != null) {
                val packageName = processRecord.packageName
                // The same recipe as in the enqueue hook rebuilds the posted id from package, user
                // and the caller's id.
                val hashId = (packageName + userId + id).hashCode()
                // The real notification is cancelled before the hash is dropped from the record.
                notificationChannelService.notificationManager.cancel(hashId)
                val record = notificationChannelService.getAppRecord(userId, processRecord.packageName)
                synchronized(record.notificationIds) {
                    record.notificationIds.remove(hashId)
                }
            }
            return Unit
        }

        private val tagIndex: Int
            get() {
                // From Android R onward the tag sits at index 2 and before that at index 1; the id
                // always follows the tag.
                return if (BuildCompat.isR()) 2 else 1
            }
        private val idIndex: Int
            get() {
                return tagIndex + 1
            }
    }

    @ProxyMethod("deleteNotificationChannelGroup")
    class DeleteNotificationChannelGroup : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<out Any?>,
            callBack: HookCallback
        ): Any? {
            // A null group id makes the hook return 0 at once without touching the record.
            val groupId = args[1]?:return 0
            val notificationChannelService = NotificationChannelService.instance
            // This cast throws if the id is not a String, and it lets groupId be used as one
            // below.
            groupId as String
            val userId = userSpace.userId
            val pid = Binder.getCallingPid()
            val processRecord = ProcessManager.getInstance().getProcessRecord(pid)
            if (processRecord != null) {
                val record = notificationChannelService.getAppRecord(userId, processRecord.packageName)
                synchronized(record.groups) {
                    // The record is keyed by the caller's untagged id, the key the group creation
                    // hook stores under, so removing an unknown id returns null and nothing is
                    // deleted.
                    val notificationChannelGroup = record.groups.remove(groupId)
                    if (notificationChannelGroup != null) {
                        val id = notificationChannelGroup.id
                        // Only a group found in the record is deleted from the real manager, under
                        // its tagged id.
                        notificationChannelService.notificationManager.deleteNotificationChannelGroup(
                            NotificationChannelService.tagGroupId(userId, id)
                        )
                    }
                }
            }
            return 0
        }
    }

    @ProxyMethod("getNotificationChannelGroups")
    class GetNotificationChannelGroups : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<out Any?>,
            callBack: HookCallback
        ): Any? {
            val notificationChannelService = NotificationChannelService.instance
            // Unlike the write hooks, the caller is taken from userSpace rather than from the
            // calling pid.
            val packageName = userSpace.packageName
            val userId = userSpace.userId
            val record = notificationChannelService.getAppRecord(userId, packageName)
            val groups = synchronized(record.groups) {
                // The copy is taken under the lock, so the slice below is built without holding
                // it.
                record.groups.values.toMutableList()  // Convert to a new list that's no longer linked to the original
            }
            var parceledListSlice: Any? =
                BlackReflection.create(ParceledListSliceStatic::class.java, null, false)._new(groups)
            // If that creation returns null, an empty slice is built and filled with append, then
            // marked as the last slice, which gives it the same contents.
            if (parceledListSlice == null) {
                parceledListSlice = BlackReflection.create(ParceledListSliceStatic::class.java, null, false)._new()
                groups.forEach {
                    parceledListSlice.sliceOf().append(it)
                }
                parceledListSlice.sliceOf().setLastSlice(true)
            }
            return parceledListSlice
        }
    }

    @ProxyMethod("createNotificationChannelGroups")
    @RequiresApi(Build.VERSION_CODES.O)
    class CreateNotificationChannelGroups : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<out Any?>, callBack: HookCallback
        ): Any? {
            // A null slice argument returns 0 without doing anything.
            val slice = args[1]?:return 0
            val list = slice.sliceOf().list
            list.forEach {
                val notificationChannelService = NotificationChannelService.instance
                it as NotificationChannelGroup
                val userId = userSpace.userId
                val pid = Binder.getCallingPid()
                // The process lookup runs once per group; when it fails, that group is skipped
                // without error.
                val processRecord = ProcessManager.getInstance().getProcessRecord(pid)
                if (processRecord != null) {
                    val group = BlackReflection.create(NotificationChannelGroupContext::class.java, it, false)
                    val id = group.mId()
                    // The group's id is tagged with the user id before the real manager sees it.
                    group._set_mId(NotificationChannelService.tagGroupId(userId, id))
                    val channels = group.mChannels()
                    // Each channel inside the group is registered for the user through
                    // createChannel.
                    channels?.forEach { channel ->
                        notificationChannelService.createChannel(channel, userId)
                    }
                    // The real manager receives the group while its id is still tagged.
                    notificationChannelService.notificationManager.createNotificationChannelGroup(it)

                    // Restore the caller's own ids on the group and its channels
                    val restored = BlackReflection.create(NotificationChannelGroupContext::class.java, it, false)
                    var restoredId = restored.mId()
                    // Everything from the "@f-group-" marker onward is cut off, so an id such as
                    // "news@f-group-X" goes back to "news"; an id without the marker stays as it
                    // is.
                    if (restoredId.contains("@f-group-")) restoredId =
                        restoredId.split("@f-group-")[0]
                    restored._set_mId(restoredId)

                    val strippedChannels = restored.mChannels()
                    // The channel ids inside the group are also put back through stripChannelTag,
                    // so the group object holds the caller's own ids again.
                    strippedChannels?.forEach { channel ->
                        NotificationChannelService.stripChannelTag(channel)
                    }

                    val record = notificationChannelService.getAppRecord(userId, processRecord.packageName)
                    synchronized(record.groups) {
                        // The group is stored under its restored id, the key the delete hook looks
                        // up; creating the same id again replaces the earlier entry.
                        record.groups[it.id] = it
                    }
                }
            }
            return 0
        }
    }

    @ProxyMethod("createNotificationChannels")
    @RequiresApi(api = Build.VERSION_CODES.O)
    class CreateNotificationChannels : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<out Any?>,
            callBack: HookCallback
        ): Any? {
            // A null channel list returns 0; unlike group creation, this hook does no process
            // lookup and registers the channels for any caller.
            val list = args[1].sliceOf().list ?: return 0
            list.forEach {
                // Every element must be a NotificationChannel or the cast throws.
                NotificationChannelService.instance.createChannel(it as NotificationChannel, userSpace.userId)
            }
            return 0
        }
    }

    @ProxyMethod("deleteNotificationChannel")
    class DeleteNotificationChannel : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<out Any?>,
            callBack: HookCallback
        ): Any? {
            // A null channel id makes the hook return 0 without touching the record.
            val channelId = args[1]?: return 0
            val notificationChannelService = NotificationChannelService.instance
            channelId as String
            val userId = userSpace.userId
            val pid = Binder.getCallingPid()
            val processRecord = ProcessManager.getInstance().getProcessRecord(pid)
            if (processRecord != null) {
                val record = notificationChannelService.getAppRecord(userId, processRecord.packageName)
                synchronized(record.channels) {
                    // The channel is removed from the record under its untagged id, and only a
                    // channel found there is deleted from the real manager under its tagged id.
                    val notificationChannel = record.channels.remove(channelId)
                    if (notificationChannel != null) {
                        val id = notificationChannel.id
                        notificationChannelService.notificationManager.deleteNotificationChannel(
                            NotificationChannelService.tagChannelId(userId, id)
                        )
                    }
                }
            }
            return 0
        }
    }

    @ProxyMethod("getNotificationChannel")
    class GetNotificationChannel : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<out Any?>,
            callBack: HookCallback
        ): Any? {
            // The channel id is read from the last argument, so the lookup needs no fixed position
            // whatever arguments come before it.
            val channelId = args[args.size - 1] as String?
            val notificationChannelService = NotificationChannelService.instance
            val userId = userSpace.userId
            val pid = Binder.getCallingPid()
            val processRecord = ProcessManager.getInstance().getProcessRecord(pid)
            if (processRecord != null) {
                val record = notificationChannelService.getAppRecord(userId, processRecord.packageName)
                synchronized(record.channels) {
                    // The lookup returns from inside the lock, giving null for an id the record
                    // lacks; when there is no process record, the hook returns null below.
                    return record.channels[channelId]
                }
            }
            return null
        }
    }

    @ProxyMethod("getNotificationChannels")
    class GetNotificationChannels : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<out Any?>,
            callBack: HookCallback
        ): Any? {
            val notificationChannelService = NotificationChannelService.instance
            val packageName = userSpace.packageName
            val userId = userSpace.userId
            val record = notificationChannelService.getAppRecord(userId, packageName)
            val values = synchronized(record.channels) {
                // As in the group getter, the channels are copied under the lock and the slice is
                // built afterwards.
                record.channels.values.toMutableList()  // Convert to a new list that's no longer linked to the original
            }
            // The slice is built the same way as in the group getter, with the same fallback when
            // creation through the list constructor returns null.
            var parceledListSlice: Any? =
                BlackReflection.create(ParceledListSliceStatic::class.java, null, false)._new(values)
            if (parceledListSlice == null) {
                parceledListSlice = BlackReflection.create(ParceledListSliceStatic::class.java, null, false)._new()
                values.forEach {
                    parceledListSlice.sliceOf().append(it)
                }
                parceledListSlice.sliceOf().setLastSlice(true)
            }
            return parceledListSlice
        }
    }

    @ProxyMethod("areNotificationsEnabled")
    class AreNotificationsEnabled : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<out Any?>,
            callBack: HookCallback
        ): Any? {
            // The call passes to callBack.getResultAndReplace with the arguments unchanged.
            return callBack.getResultAndReplace(userSpace, method, args)
        }
    }

    @ProxyMethod("hasPackageBeenManaged")
    class HasPackageBeenManaged : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<out Any?>,
            callBack: HookCallback
        ): Any? {
            // The hook reports true without calling through.
            return true
        }
    }

    @ProxyMethod("areNotificationsEnabledForPackage")
    class AreNotificationsEnabledForPackage : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<out Any?>,
            callBack: HookCallback
        ): Any? {
            // The call passes to callBack.getResultAndReplace with the arguments unchanged, as in
            // the hook above it.
            return callBack.getResultAndReplace(userSpace, method, args)
        }
    }

    @ProxyMethod("enqueueToast")
    class EnqueueToast : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<out Any?>,
            callBack: HookCallback
        ): Any? {
            // Toasts are not redirected into the record and pass to callBack.getResultAndReplace.
            return callBack.getResultAndReplace(userSpace, method, args)
        }
    }

    @ProxyMethod("isSystemConditionProviderEnabled")
    class IsSystemConditionProviderEnabled : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<out Any?>,
            callBack: HookCallback
        ): Any? {
            // The hook reports false without calling through.
            return false
        }
    }

    @ProxyMethod("enqueueTextToast")
    class EnqueueTextToast : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<out Any?>,
            callBack: HookCallback
        ): Any? {
            // As with enqueueToast, the call passes to callBack.getResultAndReplace unchanged.
            return callBack.getResultAndReplace(userSpace, method, args)
        }
    }

}
