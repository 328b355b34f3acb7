/*
 * Takes over the content service's observer calls for sandboxed apps, keeping observers in a
 * per-user ObserverNode tree in this process. Register and unregister only change that tree and
 * never call the real service. notifyChange collects matching observers into an ObserverCollector
 * and calls each one back. It then drops cached entries in the user's UserStateCache that lie
 * under the changed uris. Tree access holds the lock on state.tag, cache access holds the lock on
 * state.values, and each hook returns 0.
 */
package com.zenvolix.lib.system.proxy

import android.content.pm.ProviderInfo
import android.database.IContentObserver
import android.net.Uri
import android.os.Binder
import android.os.IInterface
import android.os.RemoteException
import android.util.ArrayMap
import android.util.Pair
import com.zenvolix.lib.FCore
import com.zenvolix.lib.system.binder.FInvocationHandler
import com.zenvolix.lib.system.proxy.hook.ProxyMethod
import java.lang.reflect.Method
import unnamed.ObserverCollector
import unnamed.ObserverNode
import unnamed.HookCallback
import unnamed.HookRegistry
import unnamed.HookService
import unnamed.Logger2
import unnamed.ProxyMethodHook
import unnamed.ObserverRecord
import unnamed.PackageManagerProxy
import unnamed.UserStateCache

@HookService("android.content.IContentService")
class FIContentService : HookRegistry() {

    companion object ObserverFinder {
        /**
         * Takes the first argument that is any binder interface and casts it to IContentObserver.
         * If there is no such argument, it returns null.
         */
        fun findObserver(args: Array<Any?>): IContentObserver? {
            args.forEach {
                if (it is IInterface) return it as IContentObserver
            }
            return null
        }
    }

    @ProxyMethod("notifyChange")
    class NotifyChange : ProxyMethodHook() {

        private fun getUris(args: Array<Any?>): Array<Uri> {
            // args[0] is either a Uri array or a single Uri; a single Uri is wrapped in a
            // one-element array.
            return when (val uri = args[0]) {
                is Array<*> -> uri as Array<Uri>
                else -> arrayOf(uri as Uri)
            }
        }

        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            val uris = getUris(args!!)
            val observer = ObserverFinder.findObserver(args)
            // sync is the first boolean parameter, or false when getFirstParam finds none.
            val sync = FInvocationHandler.getFirstParam(args, java.lang.Boolean.TYPE) ?: false
            val state = UserStateCache.getForUser(userSpace.userId)

            val userId = userSpace.userId

            val userObservers = ObserverCollector()

            // Keys are (authority, userId) pairs, so each provider is resolved once per call even
            // when several uris share an authority. The value is the provider's package name or
            // null.
            val uriAuthorityResults = ArrayMap<Pair<String?, Int>, String?>()

            for (uri in uris) {
                val pair = Pair.create(uri.authority, userId)
                if (!uriAuthorityResults.containsKey(pair)) {
                    val authority = pair.first
                    // A failed lookup is logged and the host package is used instead. A provider
                    // that resolves to nothing gives null.
                    val packageName = runCatching {
                        val info: ProviderInfo? =
                            PackageManagerProxy.get().resolveContentProvider(0, userId, authority)
                        info?.packageName
                    }.getOrElse {
                        Logger2.error("ContentService", "getProviderPackageName error.", it)
                        FCore.getHostPkg()
                    }
                    uriAuthorityResults[pair] = packageName
                }
                synchronized(state.tag) {
                    with(ObserverNode.forUser(userId)) {
                        val depth = uri.pathSegments.size + 1
                        collectObserversLocked(uri, depth, 0, observer, sync, userId, userObservers)
                    }
                }
            }

            // Observer callbacks and cache clearing run with the binder calling identity cleared.
            // The finally block restores it even if something other than a RemoteException is
            // thrown.
            val token = Binder.clearCallingIdentity()
            try {
                val payload = userObservers.payload as ArrayMap<Any?, Any?>
                for (index in 0 until payload.size) {
                    val record = payload.keyAt(index) as ObserverRecord
                    val calledUris = payload.valueAt(index) as List<Uri>
                    // A RemoteException from one observer ends delivery of that record's remaining
                    // uris, but the other records are still called.
                    try {
                        for (calledUri in calledUris) {
                            record.observer.onChange(record.selfChange, calledUri, record.userId)
                        }
                    } catch (e: RemoteException) {}
                }

                for (index in 0 until uriAuthorityResults.size) {
                    val key = uriAuthorityResults.keyAt(index)
                    val authority = key.first
                    val keyUserId = key.second
                    val packageName = uriAuthorityResults.valueAt(index)
                    synchronized(state.values) {
                        for (uri in uris) {
                            if (uri.authority == authority) {
                                // Drop cached entries of this provider package that lie under the changed uri
                                val userCache = state.values.get(keyUserId) as ArrayMap<Any?, Any?>?
                                if (userCache != null) {
                                    val packageCache = userCache.get(packageName) as ArrayMap<Any?, Any?>?
                                    if (packageCache != null) {
                                        var i = 0
                                        while (i < packageCache.size) {
                                            val cachedUri = (packageCache.keyAt(i) as Pair<*, *>).second
                                            if (cachedUri != null && (cachedUri as Uri).toString().startsWith(uri.toString())) {
                                                // After removeAt, the next entry moves into index i,
                                                // so i is not advanced.
                                                packageCache.removeAt(i)
                                                continue
                                            }
                                            i++
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            } finally {
                Binder.restoreCallingIdentity(token)
            }
            return 0
        }
    }

    @ProxyMethod("registerContentObserver")
    class RegisterContentObserver : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // A null uri returns 0 without registering anything. A missing observer is rejected
            // just below.
            val uri = args!![0] ?: return 0
            val observer = ObserverFinder.findObserver(args)
            val notifyForDescendents = FInvocationHandler.getFirstParam(args, java.lang.Boolean.TYPE) ?: false
            val state = UserStateCache.getForUser(userSpace.userId)

            uri as Uri
            val userId = userSpace.userId
            if (observer == null) {
                throw IllegalArgumentException("You must pass a valid uri and observer")
            }
            // The binder caller's uid and pid are stored with the observer.
            val callingUid = Binder.getCallingUid()
            val callingPid = Binder.getCallingPid()
            // The same state.tag lock is held by notifyChange while it collects, so adding and
            // collecting never overlap.
            synchronized(state.tag) {
                with(ObserverNode.forUser(userId)) {
                    addObserverLocked(uri, 0, observer, notifyForDescendents, this, callingUid, callingPid, userId)
                }
            }

            return 0
        }
    }

    @ProxyMethod("unregisterContentObserver")
    class UnregisterContentObserver : ProxyMethodHook() {
        override fun hook(
            userSpace: FInvocationHandler.UserSpace,
            method: Method,
            args: Array<Any?>?,
            callBack: HookCallback
        ): Any? {
            // Without an observer argument there is nothing to remove, and 0 is returned.
            val observer: IContentObserver = ObserverFinder.findObserver(args!!) ?: return 0
            val state = UserStateCache.getForUser(userSpace.userId)
            synchronized(state.tag) {
                with(ObserverNode.forUser(userSpace.userId)) {
                    unregister(observer)
                }
            }
            return 0
        }
    }

}
