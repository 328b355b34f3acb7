/*
 * Tracks virtual job records keyed by JobKey and stores them as a marshalled Parcel under "jobs"
 * in CoreLoader.kvStore. save writes the map. systemReady reads it back and raises mNextJobId. A
 * failure in either deletes the stored entry. findJobByVirtualJobId returns a record only when its
 * service still resolves and a matching process exists.
 */
package unnamed

import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Parcel
import com.zenvolix.lib.FCore
import com.zenvolix.lib.abs.ISystemService
import com.zenvolix.lib.client.proxy.FManifest
import com.zenvolix.lib.common.job.JobKey
import com.zenvolix.lib.common.job.JobRecord
import java.util.HashMap

object VirtualJobScheduler : ISystemService {

    /**
     * These are set when the object is first accessed, so FCore.context and FCore.hostPkg must be
     * usable by then.
     */
    val mJobScheduler = FCore.context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    val mJobProxyComponent = ComponentName(FCore.hostPkg, FManifest.getProxyJobService())
    val mJobRecords = HashMap<JobKey, JobRecord>()

    /**
     * systemReady raises this to the highest stored virtualJobId but never lowers it.
     */
    var mNextJobId: Int = 1

    fun findJobByVirtualJobId(virtualJobId: Int): JobRecord? {
        // All reads and writes of mJobRecords lock on the map itself.
        synchronized(mJobRecords) {
            val values = mJobRecords.values
            for (record in values) {
                // Null records are skipped.
                val id = record?.virtualJobId ?: continue
                if (virtualJobId != id) continue
                // 服务无法解析或进程不存在时返回 null
                val intent = Intent().apply { component = record.service }
                // The first record with a matching id decides the result, so if it fails either
                // check, null is returned without looking at later records with the same id.
                val resolveInfo = AppManager.get().resolveService(intent, 0, null, record.userId) ?: return null
                ProcessManager.get().findProcess(
                    record.userId,
                    resolveInfo.serviceInfo.packageName,
                    resolveInfo.serviceInfo.processName
                ) ?: return null
                return record
            }
        }
        return null
    }

    fun save() {
        synchronized(mJobRecords) {
            val parcel: Parcel = Parcel.obtain()
            try {
                parcel.writeMap(mJobRecords)
                val bytes = parcel.marshall()
                // When marshalling yields no bytes, the stored entry is removed, so a later
                // systemReady leaves the map as it is.
                if (bytes == null) {
                    CoreLoader.kvStore.removeValueForKey("jobs")
                } else {
                    CoreLoader.kvStore.putBytes("jobs", bytes)
                }
            } catch (e: Exception) {
                Logger.error("FJobSchedulerService", "saveJobs error.", e)
                // Removing the entry after a failure means the next systemReady finds nothing
                // stored and keeps the current map.
                CoreLoader.kvStore.removeValueForKey("jobs")
            } finally {
                parcel.recycle()
            }
        }
    }


    override fun systemReady() {
        synchronized(mJobRecords) {
            val parcel: Parcel = Parcel.obtain()
            try {
                // With nothing stored, the map and mNextJobId keep their current values; finally
                // still recycles the parcel.
                val bytes = CoreLoader.kvStore.getBytes("jobs", null) ?: return
                parcel.unmarshall(bytes, 0, bytes.size)
                parcel.setDataPosition(0)
                @Suppress("UNCHECKED_CAST")
                val map = (parcel.readHashMap(JobRecord::class.java.classLoader) ?: return) as HashMap<Any?, Any?>
                // The map is cleared only after the stored map has been read, but an exception
                // inside the loop leaves just the entries copied so far.
                mJobRecords.clear()
                for (key in map.keys) {
                    // A value or key of the wrong type throws ClassCastException, which the catch
                    // below turns into removal of the stored entry.
                    val record = map[key] as JobRecord
                    mJobRecords[key as JobKey] = record
                    // mNextJobId becomes the highest stored id, e.g. stored ids 3 and 7 with
                    // mNextJobId 1 give 7.
                    mNextJobId = maxOf(mNextJobId, record.virtualJobId)
                }
            } catch (e: Exception) {
                Logger.error("FJobSchedulerService", "loadJobs error.", e)
                CoreLoader.kvStore.removeValueForKey("jobs")
            } finally {
                parcel.recycle()
            }
        }
    }

    override fun systemStarted() {

    }
}
