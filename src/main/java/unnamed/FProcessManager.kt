/*
 * Tracks app processes that run inside host-owned slot processes, and serves that state over a
 * Binder interface with transaction codes 1 to 12. createProcessRecord picks a slot, stores the
 * record in ProcessRecordStore under a per-user uid, and calls initProcess. initProcess reaches
 * the slot's content provider to get the client's activity-thread binder, and then registered
 * monitors are told of the start. Records are kept both in a per-fuid map keyed by process name
 * and in a flat record list, so every removal path updates both. systemReady wipes stored maps and
 * the on-disk proc directory at boot, and systemStarted later enables foreground notifications.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import android.os.RemoteException
import android.os.UserHandle

import com.zenvolix.lib.FCore
import com.zenvolix.lib.abs.ISystemService
import com.zenvolix.lib.client.proxy.FManifest
import com.zenvolix.lib.common.ProcessRecord
import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.app.ApplicationThreadNativeStatic
import com.zenvolix.mirror.android.app.IApplicationThreadOreoStubStatic

import java.io.File

import top.niunaijun.blackreflection.BlackReflection

class FProcessManager : Binder(), ISystemService, IProcessService {

    /**
     * Serialises the multi-step work of creating, stopping, unregistering and clearing records, so
     * that slot selection and the store updates of one request do not interleave with another's.
     */
    @JvmField
    val lock = Any()
    /**
     * Keyed by the remote binder, so registering the same binder twice is ignored and transaction
     * 5 can remove a monitor by its binder. It is only touched while holding its own monitor.
     */
    @JvmField
    val monitors = HashMap<IBinder, DeathListener>()
    /**
     * Stays false until the task posted by systemStarted runs. Until then createProcessRecord asks
     * for no foreground notification.
     */
    var notifyStart = false

    init {
        // Registering itself as the local interface lets a caller in this same process get this
        // object back from queryLocalInterface, with no parcel round trip.
        attachInterface(this, "com.zenvolix.lib.system.server.IFProcessManagerService")
    }

    /**
     * Stored process maps are wiped first. The proc tree is then removed two levels deep, and the
     * contents of symlinked directories are never listed, so deletion does not follow a link out
     * of the root.
     */
    override fun systemReady() {
        ProcessRecordStore.mmkv.clearAll()
        val proc = File(StorageDirs.root, "proc")
        if (proc.isDirectory && !isSymlink(proc)) {
            proc.list()?.forEach { name ->
                val entry = File(proc, name)
                if (entry.isDirectory && !isSymlink(entry)) {
                    entry.list()?.forEach { childName ->
                        DirectoryCleaner.deleteChild(entry, childName) {
                        }
                    }
                }
                // Runs for symlinked entries too, which removes only the link. File.delete fails
                // silently on a directory that still has children, and the result is ignored.
                entry.delete()
            }
        }
        proc.delete()
    }

    // A file counts as a symlink when its canonical path differs from its absolute path.
    private fun isSymlink(file: File): Boolean {
        return try {
            // Only the parent is canonicalised, so a link in the last path component still shows
            // up as a difference. Any I/O or security error counts as not a link.
            val fileInCanonicalDir = if (file.parent == null) {
                file
            } else {
                File(file.parentFile!!.canonicalFile, file.name)
            }
            fileInCanonicalDir.canonicalFile != fileInCanonicalDir.absoluteFile
        } catch (e: Exception) {
            false
        }
    }

    override fun systemStarted() {
        // The flag is set only when the posted task runs, not during this call.
        Logger2.post({ notifyStart = true }, this)
    }

    override fun getRecordsForPackage(userId: Int, pkg: String?): ArrayList<ProcessRecord> {
        // fuid packs user and app id together: with PER_USER_RANGE 100000, userId 1 and appId
        // 10057 give 110057. A missing map yields an empty list, not null.
        val records = ProcessRecordStore.loadProcessMap(userId * UserHandle.PER_USER_RANGE + PackageManagerProxy.get().getAppId(pkg) % UserHandle.PER_USER_RANGE)
        return records?.values?.let { ArrayList(it) } ?: ArrayList()
    }

    override fun findProcessRecord(userId: Int, packageName: String?, processName: String): ProcessRecord? {
        val fuid = userId * UserHandle.PER_USER_RANGE + PackageManagerProxy.get().getAppId(packageName) % UserHandle.PER_USER_RANGE
        // Null when either the fuid has no stored map or that map has no entry for processName.
        return ProcessRecordStore.loadProcessMap(fuid)?.get(processName)
    }

    override fun stopProcess(userId: Int, pkg: String?) {
        // Each record is killed and dropped from the flat list before the whole per-fuid map is
        // cleared, so neither store keeps a stale entry.
        synchronized(lock) {
            val fuid = userId * UserHandle.PER_USER_RANGE + PackageManagerProxy.get().getAppId(pkg) % UserHandle.PER_USER_RANGE
            val records = ProcessRecordStore.loadProcessMap(fuid)
            if (records != null) {
                records.values.forEach {
                    it.kill()
                    ProcessRecordStore.removeRecord(it)
                }
                ProcessRecordStore.clearProcessMap(fuid)
            }
        }
    }

    override fun queryStatus(pid: Int): Int {
        // A pid without a record yields 0, the same value as a record whose userId is 0.
        return getProcessRecord(pid)?.userId ?: 0
    }

    override fun clearAll() {
        // Tracked records are killed before the lock is taken. The host-process sweep then runs
        // again under the lock, and both stores are emptied. The flat list is cleared while
        // holding its own monitor, so getProcessRecord sees either the old list or an empty one.
        ProcessRecordStore.getRecords().forEach { it.kill() }
        killAllHostProcesses()
        synchronized(lock) {
            killAllHostProcesses()
            val records = ProcessRecordStore.records
            synchronized(records) {
                ProcessRecordStore.xmkv.clearAll()
                records.clear()
            }
            ProcessRecordStore.mmkv.clearAll()
        }
    }

    override fun unregisterPackage(pkg: String?) {
        synchronized(lock) {
            // The loop walks the original list and removes entries from a copy, so removal does
            // not disturb the iteration. Matching on fuid % PER_USER_RANGE catches the package
            // under every user: fuid 110057 gives 10057.
            val current = ProcessRecordStore.getRecords()
            val records = ArrayList(current)
            val uid = PackageManagerProxy.get().getAppId(pkg)
            current.forEach {
                if (uid == it.fuid % UserHandle.PER_USER_RANGE) {
                    ProcessRecordStore.clearProcessMap(it.fuid)
                    records.remove(it)
                    it.kill()
                }
            }
            ProcessRecordStore.saveRecords(records)
        }
    }

    override fun getProcessName(): String? {
        // An unknown caller gets an empty string. A known caller gets its record's package name,
        // not its process name.
        val record = getProcessRecord(Binder.getCallingPid()) ?: return ""
        return record.packageName
    }

    override fun getProcessRecord(pid: Int): ProcessRecord? {
        val records = ProcessRecordStore.records
        synchronized(records) {
            // Linear scan that returns the first record with that pid. A record whose pid lookup
            // failed holds -1, so a query for -1 can match it.
            return records.find { it.pid == pid }
        }
    }

    override fun killProcess(userId: Int, packageName: String?, processName: String) {
        synchronized(lock) {
            Binder.getCallingUid()
            val pid = Binder.getCallingPid()
            // Acts only when the calling pid has no record. It then looks up the caller's running
            // process name and registers it under the slot index parsed from that name. A caller
            // that is not a slot parses to -1, so a fresh slot is allocated.
            val callingProcess = getProcessRecord(pid)
            if (callingProcess == null) {
                val am = FCore.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val runningAppProcesses = am.runningAppProcesses
                val process = runningAppProcesses.find { it.pid == pid }
                createProcessRecord(packageName, userId, processName, parseProcessIndex(process?.processName), pid)
            }
        }
    }

    /**
     * An fpid of -1 asks for a slot to be chosen, and any other value is used as given. Returns
     * null when the package has no application info for that user, or when PermissionChecker
     * blocks the process.
     */
    override fun createProcessRecord(packageName: String?, userId: Int, processName: String, fpid: Int, callingPid: Int): ProcessRecord? {
        var targetFpid = fpid
        val applicationInfo = PackageManagerProxy.get().getApplicationInfo(packageName, 0, userId) ?: return null
        val fuid = userId * UserHandle.PER_USER_RANGE + PackageManagerProxy.get().getAppId(packageName) % UserHandle.PER_USER_RANGE
        Logger2.info("FProcessManager", "startProcessLocked packageName: $packageName, processName: $processName, userId: $userId, fuid: $fuid  === ${ServiceStubGenerator.classLoader.hashCode()}")
        if (PermissionChecker.isBlocked(userId, packageName, processName)) return null
        val intent = Intent()
        intent.action = "sc.ACTION_START_FOREGROUND"
        FCore.getContext().sendBroadcast(intent)
        synchronized(lock) {
            // The map is re-read from the store under the lock. A new empty map stands in when the
            // fuid has none yet.
            val records = ProcessRecordStore.loadProcessMap(fuid) ?: HashMap()
            if (targetFpid == -1) {
                val existing = records[processName]
                if (existing != null) {
                    // Waits until the existing record's initProcess opens its lock, then reuses
                    // the record only if an activity thread was attached. This wait happens while
                    // `lock` is held.
                    existing.initLock.block()
                    if (existing.fActivityThread != null) {
                        return existing
                    }
                }
                // Reached when no record exists for this process name, or the existing one never
                // got an activity thread.
                targetFpid = findFreeProcessSlot()
                Logger2.info("FProcessManager", "init fUid = $fuid, fPid = $targetFpid")
            }
            // Only possible when all 50 slots are taken, or when no slot was requested and none
            // was found.
            if (targetFpid == -1) throw RuntimeException("No processes available")
            if (notifyStart) Logger2.post({ INotifyServiceForegroundService.startForeground(targetFpid, processName) }, this)
            val record = ProcessRecord(applicationInfo, processName)
            // The real uid is the host's own, and the app's identity is carried only in fuid.
            record.uid = Process.myUid()
            record.fpid = targetFpid
            record.fuid = fuid
            val callerRecord = getProcessRecord(callingPid)
            // A known virtual caller contributes its app id, for example fuid 110057 becomes
            // 10057. An unknown caller is treated as the target package itself.
            if (callerRecord != null) record.callingFUid = callerRecord.fuid % UserHandle.PER_USER_RANGE else record.callingFUid = PackageManagerProxy.get().getAppId(packageName)
            record.userId = userId
            records[processName] = record
            // The record and its map are stored before initProcess runs. On failure the record is
            // taken back out of the map and the flat list.
            ProcessRecordStore.saveRecord(record)
            ProcessRecordStore.saveProcessMap(records, fuid)
            val now = System.currentTimeMillis()
            if (initProcess(record)) {
                val context = FCore.getContext()
                val fProcessName = FManifest.getProcessName(record.fpid)
                // Looks up the pid again by the slot's process name, as initProcess does. It stays
                // -1 if no running process has that name.
                var pid = -1
                try {
                    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    for (info in am.runningAppProcesses) {
                        if (info.processName == fProcessName) {
                            pid = info.pid
                            break
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                record.pid = pid
            } else {
                records.remove(processName)
                ProcessRecordStore.removeRecord(record)
            }
            // Runs whether or not initialisation succeeded.
            PackageStateService.get().refresh(packageName!!)
            synchronized(monitors) {
                // Each listener runs inside runCatching, so a failing monitor neither stops the
                // others nor fails the start. The record is returned even when initProcess failed,
                // with no activity thread set.
                monitors.values.forEach { value ->
                    runCatching {
                        value.onProcessStarted(record.userId, record.packageName, record.processName)
                    }
                }
            }
            Logger2.info("FProcessManager", "startProcessLocked: $packageName:$processName ${System.currentTimeMillis() - now}ms")
            return record
        }
    }

    override fun asBinder(): IBinder {
        return this
    }

    @Throws(RemoteException::class)
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // Answers the standard descriptor query that Binder clients use to check which interface
        // this object implements.
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply!!.writeString("com.zenvolix.lib.system.server.IFProcessManagerService")
            return true
        }
        // Each code reads its arguments in a fixed order that the client must match. Kotlin
        // evaluates arguments left to right, so code 1 reads package, process, userId, fpid, then
        // callingPid.
        when (code) {
            1 -> {
                data.enforceInterface("com.zenvolix.lib.system.server.IFProcessManagerService")
                val packageName = data.readString()
                val processName = data.readString()
                val record = createProcessRecord(packageName, data.readInt(), processName!!, data.readInt(), data.readInt())
                reply!!.writeNoException()
                // A nullable result is written as a 1 followed by the record, or as a single 0.
                if (record != null) {
                    reply.writeInt(1)
                    record.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
                } else {
                    reply.writeInt(0)
                }
                return true
            }
            2 -> {
                data.enforceInterface("com.zenvolix.lib.system.server.IFProcessManagerService")
                val packageName = data.readString()
                val processName = data.readString()
                val record = findProcessRecord(data.readInt(), packageName, processName!!)
                reply!!.writeNoException()
                if (record != null) {
                    reply.writeInt(1)
                    record.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
                } else {
                    reply.writeInt(0)
                }
                return true
            }
            3 -> {
                data.enforceInterface("com.zenvolix.lib.system.server.IFProcessManagerService")
                val packageName = data.readString()
                val processName = data.readString()
                killProcess(data.readInt(), packageName, processName!!)
                reply!!.writeNoException()
                return true
            }
            4 -> {
                data.enforceInterface("com.zenvolix.lib.system.server.IFProcessManagerService")
                // A null binder is ignored by registerMonitor.
                registerMonitor(data.readStrongBinder())
                reply!!.writeNoException()
                return true
            }
            5 -> {
                data.enforceInterface("com.zenvolix.lib.system.server.IFProcessManagerService")
                val monitor = data.readStrongBinder()
                if (monitor != null) {
                    synchronized(monitors) {
                        monitors.remove(monitor)
                    }
                }
                reply!!.writeNoException()
                return true
            }
            6 -> {
                data.enforceInterface("com.zenvolix.lib.system.server.IFProcessManagerService")
                val record = getProcessRecord(data.readInt())
                reply!!.writeNoException()
                if (record != null) {
                    reply.writeInt(1)
                    record.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
                } else {
                    reply.writeInt(0)
                }
                return true
            }
            7 -> {
                data.enforceInterface("com.zenvolix.lib.system.server.IFProcessManagerService")
                val status = queryStatus(data.readInt())
                reply!!.writeNoException()
                reply.writeInt(status)
                return true
            }
            8 -> {
                data.enforceInterface("com.zenvolix.lib.system.server.IFProcessManagerService")
                val pkg = data.readString()
                val records = getRecordsForPackage(data.readInt(), pkg)
                reply!!.writeNoException()
                // Writes an empty list when the package has no stored map.
                reply.writeTypedList(records)
                return true
            }
            9 -> {
                data.enforceInterface("com.zenvolix.lib.system.server.IFProcessManagerService")
                val pkg = data.readString()
                stopProcess(data.readInt(), pkg)
                reply!!.writeNoException()
                return true
            }
            10 -> {
                data.enforceInterface("com.zenvolix.lib.system.server.IFProcessManagerService")
                val name = getProcessName()
                reply!!.writeNoException()
                reply.writeString(name)
                return true
            }
            11 -> {
                data.enforceInterface("com.zenvolix.lib.system.server.IFProcessManagerService")
                clearAll()
                reply!!.writeNoException()
                return true
            }
            12 -> {
                data.enforceInterface("com.zenvolix.lib.system.server.IFProcessManagerService")
                unregisterPackage(data.readString())
                reply!!.writeNoException()
                return true
            }
            else -> return super.onTransact(code, data, reply, flags)
        }
    }

    @Throws(RemoteException::class)
    fun registerMonitor(monitor: IBinder?) {
        if (monitor == null) return
        synchronized(monitors) {
            if (!monitors.containsKey(monitor)) {
                val proxy = monitor.queryLocalInterface("com.zenvolix.lib.system.server.IProcessMonitor")
                        ?.let { it as? DeathListener }
                        ?: ProcessMonitorProxy().apply { binder = monitor }
                monitors[monitor] = proxy
                monitor.linkToDeath(ListenerDeathRecipient(monitor, this@FProcessManager, 0), 0)
            }
        }
    }

    /**
     * A query first makes the system bring up the slot's provider, then an `_init_` call passes
     * the client config. Returns false, leaving the record without an activity thread, unless the
     * reply carries a live `_client_` binder. On success it fills in pid, activity thread, app
     * thread and a death watcher before opening initLock.
     */
    fun initProcess(record: ProcessRecord): Boolean {
        Logger2.info("FProcessManager", "initProcess: " + record.processName)
        val now = System.currentTimeMillis()
        val clientConfig = record.clientConfig
        val extras = Bundle()
        extras.putParcelable("_client_config_", clientConfig)
        val providerAuthority = record.providerAuthority
        val replyBundle = try {
            val context = FCore.getContext()
            try {
                val uri = Uri.parse("content://$providerAuthority")
                // Any failure in the query or the call, including a null reply, leaves replyBundle
                // null, which makes the method return false.
                FCore.getContext().contentResolver.query(uri, null, null, null, null, null)?.close()
                context.contentResolver.call(uri, "_init_", null, extras)
            } catch (ignored: Throwable) {
                null
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        val remoteApp = replyBundle?.getBinder("_client_")
        if (remoteApp == null || !remoteApp.isBinderAlive) {
            return false
        }
        Logger2.info("FProcessManager", "ProviderCall.call: ${System.currentTimeMillis() - now}ms")
        val context = FCore.getContext()
        val processName = FManifest.getProcessName(record.fpid)
        var pid = -1
        try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (info in am.runningAppProcesses) {
                if (info.processName == processName) {
                    pid = info.pid
                    break
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        record.pid = pid
        val localInterface = remoteApp.queryLocalInterface("com.zenvolix.lib.system.server.IFActivityThread")
        // A binder from this same process is used directly; any other binder is wrapped in an
        // ActivityThreadProxy.
        val activityThreadProxy: IActivityThread = if (localInterface is IActivityThread) {
            localInterface
        } else {
            ActivityThreadProxy().apply { binder = remoteApp }
        }
        try {
            // ProcessDeathWatcher receives this manager and the record, so the record can be
            // handled when the client binder dies.
            remoteApp.linkToDeath(ProcessDeathWatcher(remoteApp, this@FProcessManager, record), 0)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        record.fActivityThread = activityThreadProxy
        try {
            val appThread = activityThreadProxy.appThreadBinder
            // Oreo and later wrap the binder with the IApplicationThread stub's asInterface, and
            // earlier releases use ApplicationThreadNative.
            record.appThread = if (BuildCompat.isOreo()) {
                BlackReflection.create(IApplicationThreadOreoStubStatic::class.java, null, false).asInterface(appThread)
            } else {
                BlackReflection.create(ApplicationThreadNativeStatic::class.java, null, false).asInterface(appThread)
            }
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        // Opened only on this success path. This releases any createProcessRecord call waiting on
        // the same record.
        record.initLock.open()
        return true
    }

    fun killAllHostProcesses() {
        var i = 0
        // Ten passes, each re-reading the running list and killing every process whose name parses
        // as a slot index.
        while (i < 10) {
            i++
            val am = FCore.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            am.runningAppProcesses.forEach { processInfo ->
                if (parseProcessIndex(processInfo.processName) != -1) {
                    Process.killProcess(processInfo.pid)
                }
            }
        }
    }

    companion object {
        var sInstance: IProcessService? = null

        /**
         * With the host package followed by ":sc", a name like "<host>:sc7" gives 7. A null name,
         * another prefix, or a non-numeric suffix such as "<host>:scx" gives -1.
         */
        fun parseProcessIndex(processName: String?): Int {
            processName ?: return -1
            val host = "${FCore.getHostPkg()}:sc"
            if (!processName.startsWith(host)) return -1
            return try { processName.substring(host.length).toInt() } catch (e: NumberFormatException) { -1 }
        }

        // Returns the first slot below 50 whose proxy provider has not reported itself initialised.
        fun findFreeProcessSlot(): Int {
            val am = FCore.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val alive = HashSet<Int>()
            for (processInfo in am.runningAppProcesses) {
                val index = parseProcessIndex(processInfo.processName)
                // A running slot counts as taken only if its provider answers `_check_` with
                // `_init_` true. A slot that is running but whose provider does not answer is
                // treated as free.
                if (index != -1) {
                    val authority = FManifest.getProxyAuthorities(index)
                    val reply = try {
                        val context = FCore.getContext()
                        try {
                            val uri = Uri.parse("content://$authority")
                            FCore.getContext().contentResolver.query(uri, null, null, null, null, null)?.close()
                            context.contentResolver.call(uri, "_check_", null, null)
                        } catch (ignored: Throwable) {
                            null
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }
                    if (reply != null && reply.getBoolean("_init_", false)) {
                        alive.add(index)
                    }
                }
            }
            // If slots 0, 1 and 3 are taken, this returns 2. If all of 0 to 49 are taken, it
            // returns -1.
            for (i in 0 until 50) {
                if (!alive.contains(i)) {
                    return i
                }
            }
            return -1
        }
    }
}
