/*
 * Keeps app launch records in a multi-process MMKV store as one @-joined string of userID#pkg
 * entries. The records are read back with repeats counted and sorted, and all entries for one
 * package and user can be removed.
 */
package unnamed

import android.util.Log
import com.tencent.mmkv.MMKV
import kotlin.math.min

object LaunchCountStore {

    @JvmField
    val launchCountStore: MMKV = MMKV.mmkvWithID("f_launch_count", MMKV.MULTI_PROCESS_MODE)

    /**
     * 获取最常启动的应用
     * summary List<pkg, count>
     */
    @JvmStatic
    fun getTopLaunchedPackages(amounts: Int): List<Pair<String, Int>> {
        if (amounts <= 0) return emptyList()

        // The stored string joins "userID#pkg" entries with "@"; a missing key or an empty string
        // gives an empty result.
        val record = launchCountStore.decodeString("launch_count")?.split("@")?.filter { it.isNotEmpty() }
            ?: return emptyList()

        LogHelper.with(null).print(Log.ERROR, launchCountStore.decodeString("launch_count"))

        //只统计前50条
        val recordSub = record.subList(0, min(50, record.size))
        val map = mutableMapOf<String, Int>()
        // Counts how often each exact userID#pkg string repeats in that slice.
        recordSub.forEach {
            map[it] = map.getOrDefault(it, 0) + 1
        }

        val resultList: List<Pair<String, Int>> = if (map.isNotEmpty()) {
            map.entries.map { it.key to it.value }
        } else {
            emptyList()
        }

        // At most amounts pairs are kept after sorting. Each pair becomes package and user ID, so
        // the Int is the user ID, not the count: 0#com.a seen twice gives (com.a, 0). An entry
        // without # throws.
        val range = resultList.sortedWith(PriorityComparator(7)).subList(0, min(resultList.size, amounts))

        val transList = mutableListOf<Pair<String, Int>>()
        range.forEach {
            val firstInfo = it.first.split("#")
            transList.add(firstInfo[1] to firstInfo[0].toInt())
        }

        return transList
    }

    /**
     * 移除该应用的全部启动记录
     */
    @JvmStatic
    fun removeLaunchRecords(pkg: String, userID: Int) {
        val entry = "$userID#$pkg"
        val list = mutableListOf<String>()

        // Rewrites the whole string without any exact match; when nothing is stored, an empty
        // string is written.
        launchCountStore.run {
            val stored = decodeString("launch_count")
            stored?.split("@")?.forEach {
                if (it != entry) {
                    list.add(it)
                }
            }
            encode("launch_count", list.joinToString("@"))
        }
    }

}
