/*
 * Intercepts calls on the android.app.IActivityManager binder interface and, per method, either
 * answers locally, rewrites the arguments before passing the call on through the HookCallback, or
 * hands the work to ActivityStore. Each nested class carries a ProxyMethod annotation naming the
 * method it takes over and overrides hook(userSpace, method, args, callBack), where userSpace
 * supplies the caller's userId, uid, package, process and fpid. Two static maps carry state
 * between hooks: FIServiceConnection.sServiceConnectDelegate is filled by bindService and read by
 * unbindService, and IntentReceiverProxy.proxies is filled by registerReceiver and read by
 * unregisterReceiver and finishReceiver. Argument positions shift with platform level, so several
 * hooks pick indexes through BuildCompat checks or by scanning argument types.
 */
package com.zenvolix.lib.system.proxy

import android.app.ActivityManager
import android.app.IServiceConnection
import android.content.ComponentName
import android.content.IIntentReceiver
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteException
import com.zenvolix.lib.FCore
import com.zenvolix.lib.client.proxy.FManifest
import com.zenvolix.lib.client.proxy.record.ProxyBroadcastRecord
import com.zenvolix.lib.client.proxy.record.ProxyPendingRecord
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.proxy.content.FIContentProvider
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.content.ContentProviderNativeStatic
import com.zenvolix.mirror.android.content.pm.ParceledListSliceStatic
import com.zenvolix.mirror.android.content.pm.UserInfoStatic
import java.lang.reflect.Method
import java.util.UUID
import top.niunaijun.blackreflection.BlackReflection
import unnamed.ActivityStore
import unnamed.ArgFinder
import unnamed.ConnectionDeathRecipient
import unnamed.CoreUtils
import unnamed.HookCallback
import unnamed.HookRegistry
import unnamed.HookService
import unnamed.IntentReceiverProxy
import unnamed.Logger2
import unnamed.ProxyMethodHook
import unnamed.PackageManagerProxy
import unnamed.PermissionChecker
import unnamed.ProxyTarget
import unnamed.ReceiverDeathRecipient
import unnamed.Reflector
import unnamed.ServiceConnectionWrapper
import unnamed.SystemWhitelist

/**
 * Each nested ProxyMethodHook subclass handles the one method named in its annotation; subclasses
 * of BindService, BroadcastIntent, RegisterReceiver and GetIntentSender reuse the parent hook for
 * method variants.
 */
@ProxyTarget(FActivityCommon::class)
@HookService("android.app.IActivityManager")
class FIActivityManager : HookRegistry() {

    @ProxyMethod("setRenderThread")
    class SetRenderThread : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // Passed on unchanged through getClientResult.
            return callBack.getClientResult(userSpace, method, args)
        }
    }

    @ProxyMethod("getContentProvider")
    class GetContentProvider : ProxyMethodHook() {

        /**
         * Position of the authority string in args: 2 from Q on, 1 before; from Q on, the slot at
         * index 1 is overwritten with the host package in hook.
         */
        private fun getAuthIndex(): Int {
            return when {
                BuildCompat.isQ() -> 2
                else -> 1
            }
        }

        private fun getUserIndex(): Int {
            // The user id argument sits right after the authority, so it is 3 from Q on and 2
            // before; only the guest-provider path rewrites it.
            return getAuthIndex() + 1
        }

        /**
         * True when PermissionChecker lists this provider's package, process and class for the
         * user; every caller of this returns null, so the app sees no provider.
         */
        private fun isBlack(userId: Int, info: ProviderInfo): Boolean {
            return PermissionChecker.checker.isBlackProvider(userId, info.packageName, info.processName, info.name)
        }

        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // Missing args or a null authority gives null, the same answer as an unknown provider.
            args ?: return null
            val auth = args[getAuthIndex()] ?: return null

            // Done before any branch, so every forwarded call from Q on carries the host package
            // in slot 1.
            if (BuildCompat.isQ()) {
                args[1] = FCore.hostPkg
            }

            Logger2.v("FIActivityManager", "getContentProvider: $auth, caller: ${userSpace.packageName}")

            // Looked up in the host's own package manager with flags 0; null when the host does
            // not know the authority.
            val hostProvider = FCore.get().packageManager.resolveContentProvider(auth as String, 0)

            // Three pass-through cases: an authority starting with "com.android" (for example
            // "com.android.contacts"), one listed in SystemWhitelist.packages, or one the host
            // itself declares.
            if (auth.startsWith(
                    "com.android",
                    ignoreCase = false
                ) || auth in SystemWhitelist.packages
                || hostProvider?.packageName == FCore.hostPkg
            ) {
                // The result is a holder object whose "provider" and "info" fields are read and
                // rewritten by reflection below.
                val result = callBack.getClientResult(userSpace, method, args)

                Logger2.v("FIActivityManager", "getContentProvider > getClientResult: $result")

                result ?: return null

                // Reads the holder's "provider" field and casts it to IInterface so its binder can
                // be wrapped.
                val targetProviderField = Reflector.onClass(result.javaClass)
                targetProviderField.attach(result)
                targetProviderField.target = result
                targetProviderField.field("provider")

                val targetProvider = targetProviderField.get() as IInterface

                val targetInfoField = Reflector.onClass(result.javaClass)
                targetInfoField.attach(result)
                targetInfoField.target = result
                targetInfoField.field("info")

                // The info comes from the real result, so the block check below uses the provider
                // the system actually returned.
                val targetInfo = targetInfoField.get() as ProviderInfo

                val userId = userSpace.userId

                if (isBlack(userId, targetInfo)) {
                    return null
                }

                // Wraps the real provider binder in an FIContentProvider proxy; the third argument
                // is true here and false for guest providers further down.
                val proxyProvider = FIContentProvider.getProxy(targetProvider.asBinder(), targetInfo, true)

                val providerField = Reflector.onClass(result.javaClass)
                providerField.attach(result)
                providerField.target = result
                providerField.field("provider")
                // Writes the wrapper back into "provider" after converting it with the mirror's
                // asInterface, so the caller talks to the wrapper and never to the raw provider.
                providerField.set(
                    providerField.target,
                    BlackReflection.create(ContentProviderNativeStatic::class.java, null, false)
                        .asInterface(proxyProvider)
                )
                return result
            }
            // The authority from FManifest.getSystemProviderAuth() is forwarded through getResult
            // with only the Q-era host package rewrite applied.
            if (FManifest.getSystemProviderAuth() == auth) {
                return callBack.getResult(userSpace, method, args)
            }

            // Anything else is treated as a guest provider and resolved in the caller's user
            // through PackageManagerProxy with GET_META_DATA; no match returns null.
            val providerInfo = PackageManagerProxy.get()
                .resolveProviderInfo(PackageManager.GET_META_DATA, userSpace.userId, auth)
                ?: return null

            if (isBlack(userSpace.userId, providerInfo)) {
                return null
            }
            // The app config for the provider's package and process decides which fpid hosts it;
            // without a config the hook returns null.
            val store = ActivityStore.getStore()
            //try get plugin config info.
            val config = store.getAppConfig(userSpace.userId, providerInfo.packageName, providerInfo.processName)
                ?: return null

            // Both rewrites must happen before getResult: the authority becomes the proxy
            // authority for config.fpid and the user becomes the host user, so the forwarded call
            // asks for a provider the host declares.
            args[getAuthIndex()] = FManifest.getProxyAuthorities(config.fpid)
            args[getUserIndex()] = FCore.hostUserId

            val proxyResult = callBack.getResult(userSpace, method, args)

            // Only a provider running under a different fpid than the caller is wrapped and
            // returned; when the fpids match, the forwarded call still runs but the hook returns
            // null.
            if (config.fpid != userSpace.fpid) {
                // The provider's real binder comes from ActivityStore; null there ends with null.
                val targetProvider =
                    ActivityStore.getStore().getProviderBinder(providerInfo) ?: return null

                val proxyProvider = FIContentProvider.getProxy(targetProvider, providerInfo, false)

                // Puts the guest ProviderInfo into the result's "info" field so the caller sees
                // the guest provider's metadata rather than the proxy's.
                val targetInfoField = Reflector.on(proxyResult)
                targetInfoField.field("info")
                targetInfoField.set(targetInfoField.target, providerInfo)

                val providerField = Reflector.onClass(proxyResult!!.javaClass)
                providerField.attach(proxyResult)
                providerField.target = proxyResult
                // Same replacement as the pass-through branch, but wrapping the binder fetched
                // from ActivityStore.
                providerField.field("provider")
                providerField.set(
                    providerField.target,
                    BlackReflection.create(ContentProviderNativeStatic::class.java, null, false)
                        .asInterface(proxyProvider)
                )

                return proxyResult
            }
            return null
        }
    }

    @ProxyMethod("getRunningAppProcesses")
    class GetRunningAppProcesses : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // The list comes from ActivityStore for the caller's user and package; the system is
            // never asked.
            val process = ActivityStore.getStore()
                .getRunningAppProcessInfo(userSpace.userId, userSpace.packageName).mAppProcessInfoList
            return process!!
        }
    }

    @ProxyMethod("getServices")
    class GetServices : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // Answered from ActivityStore for the caller's user and package; callBack is not used.
            val store = ActivityStore.getStore()
            val runningServiceInfo = store.getRunningServiceInfo(userSpace.userId, userSpace.packageName)
            return runningServiceInfo.mRunningServiceInfoList
        }
    }

    @ProxyMethod("startService")
    class StartService : ProxyMethodHook() {

        private fun getRequireForeground(): Int{
            return when{
                BuildCompat.isOreo() -> 3
                else -> -1
            }
        }

        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // Intent at index 1 and resolved type at 2; if PackageManagerProxy cannot resolve a
            // guest service the call is forwarded unchanged, otherwise the hook returns the
            // resolved component without waiting for the start to finish.
            val intent = args!![1] as Intent
            val resolvedType = args[2] as String?

            val resolveInfo = PackageManagerProxy.get().resolveService(intent, 0, resolvedType, userSpace.userId)
                    ?: return callBack.getResult(userSpace, method, args)

            // Start the resolved service off the binder thread
            Logger2.doAsync({
                // Started through ActivityStore with the original intent and type, under the
                // caller's user.
                ActivityStore.getStore().startService(intent, resolvedType, userSpace.userId)
            }, this)
            // The caller is told which service is being started.
            return ComponentName(resolveInfo.serviceInfo.packageName, resolveInfo.serviceInfo.name)
        }
    }

    @ProxyMethod("bindService")
    open class BindService : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // Intent at index 2, resolved type at 3, connection at 4; when
            // ActivityStore.proxyBindService yields no replacement intent the hook returns 1
            // without forwarding.
            val service = args!![2] as Intent
            val resolvedType = args[3] as String?
            var connection = args[4] as IServiceConnection?

            val fakeBind = ActivityStore.getStore()
                .proxyBindService(service, connection, resolvedType, userSpace.userId)
                ?: return 1

            // A null connection skips the connection swap; only the intent is replaced before
            // forwarding.
            if (connection != null) {
                Logger2.v("FIActivityManager", "call System bindService: $fakeBind")

                // This one service class name gets a ServiceConnectionWrapper holding the
                // requested component; no delegate is stored, so unbindService will not find one
                // for it.
                if (service.component?.className == "com.heytap.openid.IdentifyService") {
                    connection = ServiceConnectionWrapper(connection, service.component)
                } else {
                    // The component of the replacement intent, used as the source component the
                    // delegate reports.
                    val component = fakeBind.component
                    val connBinder = connection.asBinder()

                    // Reusing the stored delegate keeps one delegate per caller connection across
                    // repeated binds, and it is the same key unbindService looks up.
                    val delegate = FIServiceConnection.sServiceConnectDelegate[connection]
                    if (delegate != null) {
                        connection = delegate
                    } else {
                        // 注册死亡监听
                        try {
                            // Registered only when no delegate exists yet, so each connection
                            // binder gets one recipient; a RemoteException is printed and the bind
                            // goes on.
                            connBinder.linkToDeath(ConnectionDeathRecipient(connection, connBinder), 0)
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                        }

                        // With no explicit component, the replacement intent is resolved in the
                        // host package manager; if that also fails, the delegate gets a null
                        // component.
                        var sourceComponent = component
                        // 解析host包下ServiceInfo
                        if (sourceComponent == null) {
                            val resolveServiceInfo = FCore.get().packageManager
                                .resolveService(fakeBind, 0)
                            if (resolveServiceInfo != null) {
                                val hostServiceInfo = resolveServiceInfo.serviceInfo
                                sourceComponent = ComponentName(
                                    hostServiceInfo.packageName, hostServiceInfo.name
                                )
                            }
                        }
                        // 创建该链接的Delegate
                        val newDelegate =
                            FIServiceConnection(connection, sourceComponent)

                        // Keyed by the caller's original connection, not by the delegate.
                        FIServiceConnection.sServiceConnectDelegate[connection] = newDelegate
                        connection = newDelegate
                    }
                }

                // The system receives the delegate or wrapper, never the caller's own connection.
                args[4] = connection
            }

            // The intent swap comes last so the host resolution above used the replacement intent
            // while args[2] still held the original.
            args[2] = fakeBind
            return callBack.getClientResult(userSpace, method, args)
        }

    }

    @ProxyMethod("stopService")
    class StopService : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // Intent at index 1 and type at 2; stopping is done by ActivityStore alone and its
            // answer returned as is.
            val service = args!![1] as Intent

            val resolvedType = args[2] as String?
            return ActivityStore.getStore()
                .stopService(service, resolvedType, userSpace.userId)
        }

    }

    @ProxyMethod("stopServiceToken")
    class StopServiceToken : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // A null component or token returns true without releasing anything.
            val component = args!![0] ?: return true
            val token = args[1] ?: return true
            // startId is the first argument ArgFinder matches against the boxed Integer type,
            // since its position is not fixed here.
            val startIdIndex = ArgFinder.findIndex(args, Int::class.javaObjectType)
            val startId = args[startIdIndex] as Int

            ActivityStore.getStore()
                .releaseServiceToken(component as ComponentName, token as IBinder, startId, userSpace.userId)
            // Reports true whatever the release did.
            return true
        }

    }

    @ProxyMethod("bindIsolatedService")
    class BindIsolatedService : BindService() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // Runs the BindService logic unchanged, so it relies on the same positions 2, 3 and 4
            // for intent, type and connection.
            return super.hook(userSpace, method, args, callBack)
        }
    }

    @ProxyMethod("bindServiceInstance")
    class BindServiceInstance : BindService() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // Same delegation as BindIsolatedService, with the same argument positions.
            return super.hook(userSpace, method, args, callBack)
        }
    }

    @ProxyMethod("unbindService")
    class UnbindService : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // A null connection is forwarded unchanged.
            val connection = args!![0] as IServiceConnection?
            if (connection == null) {
                return callBack.getResult(userSpace, method, args)
            }
            // ActivityStore drops the binding for the original connection before any system call.
            ActivityStore.getStore().unbindService(connection, userSpace.userId)

            // 查找代理真正的connection
            val delegate = FIServiceConnection.sServiceConnectDelegate[connection]

            // The system unbind runs only when a delegate was stored by BindService, with the
            // delegate in place of the caller's connection; its result is dropped and true is
            // returned either way.
            if (delegate != null) {
                args[0] = delegate
                Logger2.v("FIActivityManager", "unbindService: $delegate")
                callBack.getResult(userSpace, method, args)
            }

            return true
        }
    }


    @ProxyMethod("updateServiceGroup")
    class UpdateServiceGroup : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // Answered with 0 without forwarding.
            return 0
        }

    }

    /**
     * Shares BroadcastIntent's logic, which finds the intent by type so the different argument
     * layout still works.
     */
    @ProxyMethod("broadcastIntentWithFeature")
    class BroadcastIntentWithFeature : BroadcastIntent()

    @ProxyMethod("broadcastIntent")
    open class BroadcastIntent : ProxyMethodHook() {
        /**
         * Returns the index of the first Intent argument, or 1 when none is found.
         */
        private fun getIntentIndex (args: Array<Any?>): Int{
            for ((index, arg) in args.withIndex()){
                if (arg is Intent){
                    return index
                }
            }

            return 1
        }

        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            val intentIndex = getIntentIndex(args!!)
            val intent = args[intentIndex] as Intent
            // The resolved type is taken from the slot right after the intent.
            val resolvedType = args[intentIndex + 1] as String?
            if (FCore.get()
                    .allowSystemInteraction(userSpace.userId, userSpace.packageName, userSpace.processName)
            ) {
                // When system interaction is allowed the original broadcast is sent first with
                // unchanged args; its result is dropped and the proxy broadcast below still goes
                // out.
                callBack.getResult(userSpace, method, args)
            }
            // No proxy intent from ActivityStore means the hook returns 0 and the proxy broadcast
            // is not sent.
            val broadcastProxyIntent = ActivityStore.getStore()
                .getBroadcastProxyIntent(intent, resolvedType, userSpace.userId) ?: return 0

            // Records the original intent against the proxy intent for the user before the swap,
            // so the original can be looked up from the proxy later.
            ProxyBroadcastRecord.saveStub(broadcastProxyIntent, intent, userSpace.userId)
            args[intentIndex] = broadcastProxyIntent

            // Every array-typed argument is set to null before forwarding, whatever it holds.
            for ((index, arg) in args.withIndex()) {
                if (arg is Array<*>) {
                    args[index] = null
                }
            }

            return callBack.getResult(userSpace, method, args)
        }
    }


    /**
     * Shares RegisterReceiver's logic and its index tables.
     */
    @ProxyMethod("registerReceiverWithFeature")
    class RegisterReceiverWithFeature : RegisterReceiver()

    @ProxyMethod("registerReceiver")
    open class RegisterReceiver : ProxyMethodHook() {

        /**
         * Permission slot: 6 from S on, 5 from R on, 4 before; it is always two past the receiver
         * slot, for example receiver 4 and permission 6 on S.
         */
        private fun getPermissionIndex(): Int {
            return when {
                BuildCompat.isS() -> 6
                BuildCompat.isR() -> 5
                else -> 4
            }
        }

        /**
         * Receiver slot: 4 from S on, 3 from R on, 2 before.
         */
        private fun getReceiverIndex(): Int {
            return when {
                BuildCompat.isS() -> 4
                BuildCompat.isR() -> 3
                else -> 2
            }
        }

        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            val receiverIndex = getReceiverIndex()
            (args!![receiverIndex])?.let {
                val intentReceiver = it as IIntentReceiver
                val binder = intentReceiver.asBinder()

                // One proxy per receiver binder: the first registration links a
                // ReceiverDeathRecipient and stores the proxy, and later ones reuse it.
                var proxy = IntentReceiverProxy.proxies[binder]
                if (proxy == null) {
                    try {
                        binder.linkToDeath(ReceiverDeathRecipient(binder), 0)
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                    proxy = IntentReceiverProxy(intentReceiver)
                    IntentReceiverProxy.proxies[binder] = proxy
                }
                args[receiverIndex] = proxy
            }

            // A non-null permission argument is cleared before the call goes on.
            if (args[getPermissionIndex()] != null) {
                args[getPermissionIndex()] = null
            }

            return callBack.getResultAndReplace(userSpace, method, args)
        }
    }


    @ProxyMethod("unregisterReceiver")
    class UnregisterReceiver : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // A null receiver is forwarded unchanged through getClientResult; otherwise the proxy
            // stored for its binder is sent, and unlike FinishReceiver there is no fallback to the
            // original.
            val intentReceiver = (args!![0] ?: return callBack.getClientResult(userSpace, method, args)) as IInterface
            args[0] = IntentReceiverProxy.proxies[intentReceiver.asBinder()]
            return callBack.getResult(userSpace, method, args)
        }

    }


    @ProxyMethod("finishReceiver")
    class FinishReceiver : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // Argument 0 is a binder; the stored proxy replaces it when present and the original
            // stays otherwise.
            val value = (args!![0] ?: return callBack.getClientResult(userSpace, method, args)) as IBinder
            args[0] = IntentReceiverProxy.proxies[value] ?: args[0]
            return callBack.getResult(userSpace, method, args)
        }
    }

    /**
     * Shares GetIntentSender's logic, which locates the intents array by type.
     */
    @ProxyMethod("getIntentSenderWithSourceToken")
    class GetIntentSenderWithSourceToken : GetIntentSender()

    /**
     * Same sharing as GetIntentSenderWithSourceToken.
     */
    @ProxyMethod("getIntentSenderWithFeature")
    class GetIntentSenderWithFeature : GetIntentSender()

    @ProxyMethod("getIntentSender")
    open class GetIntentSender : ProxyMethodHook() {
        /**
         * Returns the first array argument's index, or 6 from R on and 5 before when none is an
         * array.
         */
        private fun getIntentsIndex(args: Array<Any?>): Int{
            for ((index, arg) in args.withIndex()){
                if (arg is Array<*>){
                    return index
                }
            }
            return if(BuildCompat.isR()) 6 else 5
        }
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // The sender type at index 0 decides how each intent in the array is replaced; the
            // array is edited in place, so the forwarded args and the record saved below both see
            // the replacements.
            val type = args!![0] as Int
            @Suppress("UNCHECKED_CAST")
            val intents = args[getIntentsIndex(args)] as Array<Intent>

            for (i in intents.indices) {
                val intent = intents[i]
                when (type) {
                    // An activity sender gets an intent for the host's proxy pending activity for
                    // the caller's fpid, and the original intent is recorded against it.
                    ActivityManager.INTENT_SENDER_ACTIVITY -> {
                        intents[i] = Intent().apply {
                            component =
                                ComponentName(FCore.hostPkg, FManifest.getProxyPendingActivity(userSpace.fpid))
                        }
                        ProxyPendingRecord.saveStub(intents[i], intent, userSpace.userId)
                    }
                    // A broadcast sender gets a proxy intent; if ActivityStore returns none, break
                    // leaves the loop and the remaining intents stay as they were.
                    ActivityManager.INTENT_SENDER_BROADCAST -> {
                        val proxyTarget = ActivityStore.getStore()
                            .getBroadcastProxyIntent(
                                intent,
                                null, userSpace.userId
                            )
                            ?: break
                        ProxyBroadcastRecord.saveStub(proxyTarget, intent, userSpace.userId)
                        intents[i] = proxyTarget
                    }
                    // A random action makes each replacement distinct, since intents that differ
                    // only in extras compare equal as pending intents and would share one sender.
                    ActivityManager.INTENT_SENDER_SERVICE -> {
                        intents[i] = Intent().apply {
                            action = UUID.randomUUID().toString()
                            component = ComponentName(FCore.hostPkg, FManifest.getProxyPendingService())
                        }
                        ProxyPendingRecord.saveStub(intents[i], intent, userSpace.userId)
                    }
                    else -> {
                    }
                }
            }

            // A non-null sender is recorded with the caller's first package name, for example the
            // host package when getPackagesForUid returns an empty array, plus the type, the
            // replaced intents, uid and user.
            val sender = callBack.getResultAndReplace(userSpace, method, args)

            if (sender != null) {
                val packageNames = PackageManagerProxy.get().getPackagesForUid(userSpace.uid, userSpace.userId).run {
                    if (isEmpty()) {
                        arrayOf(FCore.hostPkg)
                    } else {
                        this
                    }
                }
                ActivityStore.getStore()
                    .saveIntentSender((sender as IInterface).asBinder(), packageNames[0], type, intents, userSpace.uid, userSpace.userId)
            }
            return sender
        }

    }


    @ProxyMethod("getPackageForIntentSender")
    class GetPackageForIntentSender : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // A null sender returns null; otherwise the answer comes from what GetIntentSender
            // recorded in ActivityStore.
            val intentSender = args!![0] ?: return null
            return ActivityStore.getStore()
                .getPackageForIntentSender((intentSender as IInterface).asBinder(), userSpace.userId)
        }
    }

    @ProxyMethod("getUidForIntentSender")
    class GetUidForIntentSender : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // Same lookup as GetPackageForIntentSender, returning the recorded uid.
            val intentSender = args!![0] ?: return null
            return ActivityStore.getStore()
                .getUidForIntentSender((intentSender as IInterface).asBinder(), userSpace.userId)
        }
    }

    @ProxyMethod("peekService")
    class PeekService : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // Intent at index 0 and type at 1; answered by ActivityStore without forwarding.
            val service = args!![0] as Intent
            val resolvedType = args[1] as String?
            return ActivityStore.getStore()
                .peekService(service, resolvedType, userSpace.userId)
        }
    }

    @ProxyMethod("setServiceForeground")
    class SetServiceForeground : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // Answered with 0 without forwarding.
            return 0
        }
    }

    @ProxyMethod("serviceDoneExecuting")
    class ServiceDoneExecuting : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // Answered with 0 without forwarding.
            return 0
        }
    }

    @ProxyMethod("checkPermission")
    class CheckPermission : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Int {
            // The listed permissions are reported granted outright; any other is checked by the
            // permission manager for the caller's user and package.
            val permission = args!![0] as String
            when (permission) {
                "android.permission.WRITE_SECURE_SETTINGS",
                "com.google.android.providers.settings.permission.WRITE_GSETTINGS",
                "android.permission.WRITE_SETTINGS",
                "android.permission.INTERACT_ACROSS_USERS",
                "android.permission.INTERACT_ACROSS_USERS_FULL",
                "android.permission.GET_ACCOUNTS",
                "android.permission.ACCOUNT_MANAGER",
                "android.permission.SEND_SMS" -> {
                    return PackageManager.PERMISSION_GRANTED
                }
            }

            val permissionGranted =
                CoreUtils.getPermissionManager().checkPermission(userSpace.userId, userSpace.packageName, permission)
            Logger2.v("FIActivityManager", "checkPermission: $permission => $permissionGranted")

            return permissionGranted
        }
    }

    @ProxyMethod("checkPermissionWithToken")
    class CheckPermissionWithToken : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Int {
            // Same list and lookup as CheckPermission; the two lists are separate, so a change to
            // one must be made in both.
            val permission = args!![0] as String
            when (permission) {
                "android.permission.WRITE_SECURE_SETTINGS",
                "com.google.android.providers.settings.permission.WRITE_GSETTINGS",
                "android.permission.WRITE_SETTINGS",
                "android.permission.INTERACT_ACROSS_USERS",
                "android.permission.INTERACT_ACROSS_USERS_FULL",
                "android.permission.GET_ACCOUNTS",
                "android.permission.ACCOUNT_MANAGER",
                "android.permission.SEND_SMS" -> {
                    return PackageManager.PERMISSION_GRANTED
                }
            }

            val permissionGranted =
                CoreUtils.getPermissionManager().checkPermission(userSpace.userId, userSpace.packageName, permission)
            Logger2.v("FIActivityManager", "checkPermissionWithToken: $permission => $permissionGranted")

            return permissionGranted
        }
    }

    @ProxyMethod("grantUriPermission")
    class GrantUriPermission : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // Answered with 0 without forwarding.
            return 0
        }
    }

    @ProxyMethod("takePersistableUriPermission")
    class TakePersistableUriPermission : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // Answered with 0 without forwarding.
            return 0
        }
    }

    @ProxyMethod("getHistoricalProcessExitReasons")
    class GetHistoricalProcessExitReasons : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // The list starts empty and is never filled, so either construction path returns an
            // empty slice.
            val list = ArrayList<Any?>()
            var slice = BlackReflection.create(ParceledListSliceStatic::class.java, null, false)._new(list)
            // When the list constructor yields null, a no-argument slice is built, the empty list
            // adds nothing, and it is marked as the last slice.
            if (slice == null) {
                // Fall back to an empty slice filled item by item
                slice = BlackReflection.create(ParceledListSliceStatic::class.java, null, false)._new()
                for (item in list) {
                    Logger2.asParceledListSlice(slice).append(item)
                }
                Logger2.asParceledListSlice(slice).setLastSlice(true)
            }
            return slice
        }
    }

    @ProxyMethod("getCurrentUser")
    class GetCurrentUser : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // Builds a UserInfo for the caller's userId with the name "-" and the FLAG_PRIMARY
            // value read through the mirror.
            val userInfoStatic = BlackReflection.create(UserInfoStatic::class.java, null, false)
            val flagPrimary = userInfoStatic.FLAG_PRIMARY()
            return userInfoStatic._new(userSpace.userId, "-", flagPrimary)
        }
    }

    @ProxyMethod("checkUriPermission")
    class CheckUriPermission : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // Answered with 0 without forwarding.
            return 0
        }
    }

    @ProxyMethod("registerUidObserver")
    class RegisterUidObserver : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // Answered with 0 without forwarding.
            return 0
        }
    }

    @ProxyMethod("unregisterUidObserver")
    class UnregisterUidObserver : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // Answered with 0 without forwarding.
            return 0
        }
    }

    @ProxyMethod("updateConfiguration")
    class UpdateConfiguration : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // Answered with 0 without forwarding.
            return 0
        }
    }

    @ProxyMethod("cancelIntentSender")
    class CancelIntentSender : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // A null sender returns 0; otherwise ActivityStore cancels its record first and the
            // original call is then forwarded unchanged.
            val intentSender = args!![0] as IInterface? ?: return 0

            ActivityStore.getStore().cancelIntentSender(intentSender.asBinder(), userSpace.userId)
            return callBack.getResult(userSpace, method, args)
        }
    }

    @ProxyMethod("handleApplicationCrash")
    class HandleApplicationCrash : ProxyMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?, callBack: HookCallback): Any? {
            // The crash report is answered with 0 and not forwarded.
            return 0
        }
    }

    @ProxyMethod("clearApplicationUserData")
    class ClearApplicationUserData : ProxyMethodHook() {
        override fun hook(userSpace: FInvocationHandler.UserSpace, method: Method, args: Array<Any?>?, callBack: HookCallback): Any? {
            // Returns true without forwarding.
            return true
        }
    }

}
