/*
 * Builds the list of stored image and video groups by scanning each subdirectory of
 * GeneralUtil.smiRootDir, one group per folder. Files named with the image or video prefix are
 * decrypted or have their cover decrypted into a temp JPEG that serves as the preview. Groups are
 * then sorted and delivered on the main dispatcher to viewModel.onSimiListLoaded. The file work
 * before that runs in whatever context run is called from.
 */
package unnamed

import com.blankj.utilcode.util.FileIOUtils
import com.tormetia.hidecalculator.beans.SingleSimiItem
import com.tormetia.hidecalculator.beans.SingleSimiList
import com.tormetia.hidecalculator.util.GeneralUtil
import com.tormetia.hidecalculator.vm.YSFMVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID

class SimiListLoader(
        private val viewModel: YSFMVM,
) {

    suspend fun run() {
        val simiRootDirPath = GeneralUtil.smiRootDir
        val simiDir = File(simiRootDirPath)
        val list = ArrayList<SingleSimiList>()
        val dateDirs = simiDir.listFiles()
        // A missing or unreadable root gives null here, and the view model then receives an empty
        // list.
        if (dateDirs != null) {
            for (dateDir in dateDirs) {
                if (dateDir.isDirectory) {
                    // A folder name that is not a number leaves time at 0 instead of failing the
                    // scan.
                    var time: Long = 0
                    try {
                        time = dateDir.name.toLong()
                    } catch (_ : Exception) {
                    }
                    val date = dateDir.name
                    val group = SingleSimiList(date, time, mutableListOf())
                    // The group is added before its files are read, so a folder with no matching
                    // files still yields an empty group.
                    list.add(group)

                    val files = dateDir.listFiles()
                    if (files != null) {
                        for (file in files) {
                            // Only the two name prefixes are handled, so cover files and anything
                            // else in the folder are ignored as items.
                            if (file.name.startsWith("iemng")) {
                                //图片
                                val path = file.absolutePath.toString()
                                val decodePicStream = GeneralUtil.decryptShow(File(path))
                                // A random UUID names each temp cover, so every load writes new
                                // temp files.
                                val coverTemp = "${GeneralUtil.getTempCoverPath()}${UUID.randomUUID()}.jpeg"
                                FileIOUtils.writeFileFromBytesByStream(coverTemp, decodePicStream)
                                group.dataList.add(SingleSimiItem(
                                        "img",
                                        path,
                                        file.lastModified(),
                                        false,
                                        0,
                                        file.absolutePath,
                                        coverTemp,
                                        "jpeg"
                                ).apply {
                                    fileSize = file.length()
                                })
                            } else if (file.name.startsWith("viedeno")) {
                                //视频
                                val path = file.absolutePath.toString()
                                // Stays -1 when the name has no numeric last part, for example a
                                // name with no "-", because the parse throws.
                                var time: Long = -1
                                try {
                                    var timestamp = file.name
                                    val index = timestamp.lastIndexOf(".")
                                    if (index != -1) {
                                        timestamp = timestamp.substring(0, index)
                                    }
                                    // For a name like "viedeno-12345.mp4", the extension is
                                    // dropped to give "viedeno-12345", and the part after the last
                                    // "-" gives 12345.
                                    time = timestamp.split("-").last().toLong()
                                } catch (_ : Exception) {
                                }
                                // The replacement acts on the whole absolute path, so
                                // "/d/viedeno-5.mp4" becomes "/d/cover-5.mp4", and any "viedeno"
                                // in directory names is replaced too.
                                val coverPath = path.replace("viedeno", "cover")
                                val decodeCoverStream = GeneralUtil.decryptShow(File(coverPath))
                                val coverTemp = "${GeneralUtil.getTempCoverPath()}.${UUID.randomUUID()}.jpeg"
                                FileIOUtils.writeFileFromBytesByStream(coverTemp, decodeCoverStream)
                                group.dataList.add(SingleSimiItem(
                                        "video",
                                        coverPath,
                                        file.lastModified(),
                                        false,
                                        time,
                                        file.absolutePath,
                                        coverTemp,
                                        "jpeg"
                                ).apply {
                                    fileSize = file.length()
                                })
                            }
                        }
                    }
                }
            }
        }
        // Groups are ordered by descending timeOrigin, so larger timestamps come first.
        if (list.count() > 1) {
            list.sortWith { o1, o2 ->
                o2.timeOrigin.compareTo(o1.timeOrigin)
            }
        }

        withContext(Dispatchers.Main) {
            viewModel.onSimiListLoaded(list)
        }
    }

}
