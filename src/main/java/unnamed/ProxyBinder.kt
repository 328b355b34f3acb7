/*
 * Stands in for a system service binder: dump, ping, death links and the interface descriptor go
 * to the real binder, while incoming transactions are run by a lazily built stub under a rewritten
 * calling identity. When the stub side is unavailable the transaction goes to the client binder
 * unchanged. Errors thrown while handling are unwrapped and returned to the caller as a
 * SecurityException in the reply.
 */
package unnamed

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.SharedMemory
import android.util.Pair
import com.zenvolix.lib.FCore
import com.zenvolix.lib.utils.compat.BuildCompat
import java.io.FileDescriptor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.UndeclaredThrowableException
import java.nio.ByteBuffer

class ProxyBinder(@JvmField val realBinder: IBinder, @JvmField val clientBinder: IBinder, val serviceName: String?, @JvmField val interfaceClassName: String?):ProxyBinderBase() {
        /**
         * Nothing is built here; each supplier receives this proxy and runs when onTransact first
         * reads its value.
         */
        val stubLazy = CommonUtils.newLazy(ProxyBinderProvider(this))
        val implLazy = CommonUtils.newLazy(BinderPairSupplier(this))
        val binderLazy = CommonUtils.newLazy(StubBinderSupplier(this))

        init {
            try {
                // A hook class registered for this service name is instantiated for this real and
                // client binder pair; any failure is printed and construction still completes.
                HookRegistry.proxyClasses[serviceName]?.let {
                    HookRegistry.instances[Pair.create(realBinder, clientBinder)] = it.newInstance() as HookRegistry
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        override fun dump(fd: FileDescriptor, args: Array<String>?) {
            return realBinder.dump(fd,args)
        }

        override fun dumpAsync(fd: FileDescriptor, args: Array<String>?) {
            return realBinder.dumpAsync(fd,args)
        }

        override fun getInterfaceDescriptor(): String? {
            return realBinder.interfaceDescriptor
        }

        override fun isBinderAlive(): Boolean {
            return realBinder.isBinderAlive
        }


        override fun linkToDeath(recipient: IBinder.DeathRecipient, flags: Int) {
           return realBinder.linkToDeath(recipient,flags)
        }

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            val interfaceName = interfaceClassName

            try {
                var callingPid = Binder.getCallingPid()
                if (callingPid == 0) {
                    callingPid = this.callingPid
                }
                // If either lazy value came out null, the transaction is passed to the client
                // binder untouched.
                if (binderLazy.value == null || implLazy.value == null) {
                    return clientBinder.transact(code, data, reply, flags)
                }
                if (FCore.get().isVirtualUid){
                    val userSpace = CommonUtils.createUserSpace(callingPid)
                    // The token packs the uid into the high 32 bits and the pid into the low 32,
                    // so the stub sees that uid and pid as its caller.
                    Binder.restoreCallingIdentity(userSpace.uid.toLong()
                        .shl(32).or(callingPid.toLong()))
                }else{
                    val hostUid: Int = FCore.hostUid
                    Binder.restoreCallingIdentity(hostUid.toLong().shl(32).or(callingPid.toLong()))
                }

                // Kept per thread so code run by the stub can read the current transaction code;
                // the finally block clears it.
                transactionCodeHolder.set(code)
                val key = "$interfaceName-$code"


                val stub = stubLazy.value as Binder


                // Large replies are handed back through shared memory; keys that failed or were small are cached
                // so later calls with the same code go straight through.
                if (reply != null && BuildCompat.isOreo() && interfaceName == "disable"
                    && !cachedTransactionKeys.contains(key)) {

                    val scratch = Parcel.obtain()
                    // The stub writes into a scratch parcel first so its bytes can be copied into
                    // shared memory instead of straight into reply.
                    val result = stub.transact(code, data, scratch, flags)

                    val exception = runCatching {
                        val marshall: ByteArray? = scratch.marshall()
                        // An empty scratch reply writes nothing into reply and leaves the key
                        // uncached, so this path runs again on the next call.
                        if (marshall == null || marshall.size == 0) {
                            // Do nothing
                        } else {
                            // Under 500 bytes the key is cached, so only this one call still goes
                            // through shared memory.
                            if (marshall.size < 500) {
                                cachedTransactionKeys.add(key)
                            }
                            val memory =
                                SharedMemory.create(
                                    interfaceName,
                                    marshall.size
                                )
                            val byteBuffer: ByteBuffer = memory.mapReadWrite()
                            byteBuffer.put(marshall, 0, marshall.size)
                            // The marker int precedes the parcelled SharedMemory, and the position
                            // is rewound so the reply is read from its start.
                            reply.writeInt(78901)
                            memory.writeToParcel(reply, 0)
                            reply.setDataPosition(0)
                            SharedMemory.unmap(byteBuffer)
                        }
                        scratch.recycle()
                    }
                    return if (exception.isSuccess) {
                        result
                    } else {
                        // On failure the stub transaction runs a second time, now straight into
                        // reply.
                        cachedTransactionKeys.add(key)
                        scratch.recycle()
                        stub.transact(code, data, reply, flags)
                    }
                } else {
                    return stub.transact(code, data, reply, flags)
                }
            }catch (error: Throwable) {
                Logger2.v("FBinder", "Server onTransact exception")
                CrashReporter.report(error)

                if (error.cause == null) {
                    if (reply != null) {
                        reply.writeException(SecurityException(error))
                    }
                } else {
                    var cause: Throwable = error.cause!!
                    // Unwraps chains of reflection wrappers to the first other cause, stopping
                    // when a wrapper has no cause.
                    while ((cause is InvocationTargetException) || (cause is UndeclaredThrowableException)) {
                        cause = cause.cause ?: break
                    }
                    if (reply != null) {
                        reply.writeException(SecurityException(cause))
                    }
                }
                // Returning true reports the transaction as handled, so the caller reads the
                // exception written into reply.
                return true
            }finally {
                transactionCodeHolder.remove()
            }
        }

        override fun pingBinder(): Boolean {
            return realBinder.pingBinder()
        }

        override fun queryLocalInterface(descriptor: String): IInterface? {
            // Null means no local object is handed out, so callers always go through transact.
            return null
        }

        override fun unlinkToDeath(recipient: IBinder.DeathRecipient, flags: Int): Boolean {
            return realBinder.unlinkToDeath(recipient,flags)
        }

        companion object{
            /**
             * Shared by every ProxyBinder instance; entries have the form "interface-code".
             */
            val cachedTransactionKeys: HashSet<String> = HashSet()
            val transactionCodeHolder = ThreadLocal<Int>()
        }
}
