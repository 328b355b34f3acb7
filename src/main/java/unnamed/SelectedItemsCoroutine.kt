/*
 * Applies one bulk action to every item marked selected across all groups of the YSFM list. Type 0
 * decrypts the items into DCIM/yssave. Type 1 decrypts a single item there and shares it to
 * WeChat. Type 2 deletes the items' files and drops them from the list. File work runs in the
 * calling context, while page changes, toasts and list refreshes switch to the main thread.
 */
package unnamed

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.PathUtils
import com.tormetia.hidecalculator.App
import com.tormetia.hidecalculator.act.VipAct
import com.tormetia.hidecalculator.beans.SingleSimiItem
import com.tormetia.hidecalculator.beans.SingleSimiList
import com.tormetia.hidecalculator.frm.YSFM
import com.tormetia.hidecalculator.util.GeneralUtil
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 选中项批量操作协程：0保存到相册、1分享到微信、2删除文件。
 */
internal suspend fun selectedItemsCoroutine(ysfm: YSFM, type: Int) {
    // The selection is gathered once up front, so the same list drives the action and, for
    // deletion, the removal from the groups.
    val selected = ArrayList<SingleSimiItem>()
    for (group in ysfm.simidaAdapter.data) {
        for (item in group.dataList) {
            if (item.selected) selected.add(item)
        }
    }
    when (type) {
        0 -> {
            // Saving needs App.isReady; otherwise the VIP page (or, logged out, the login) opens on
            // the main thread and nothing is written.
            if (!App.isReady) {
                withContext(Dispatchers.Main) { ysfm.startPageIfLoggedIn(VipAct::class.java) }
                return
            }
            // Every output gets a random UUID file name, so repeated saves of the same item
            // produce separate files.
            val dirPath = PathUtils.getExternalDcimPath() + "/yssave/"
            File(dirPath).mkdirs()
            for (item in selected) {
                // Images are written from the decrypted cover file. Other types are decrypted from
                // realPath straight into the target, and each result is reported on the main
                // thread.
                if (item.dataType == "img") {
                    var cover = item.cover
                    var fileName = StringBuilder(dirPath).append(UUID.randomUUID()).append(".jpeg").toString()
                    FileIOUtils.writeFileFromBytesByStream(fileName, GeneralUtil.decryptShow(File(cover)))
                } else {
                    var realPath = item.realPath
                    var target = StringBuilder(dirPath).append(UUID.randomUUID()).append(".mp4").toString()
                    var saved = GeneralUtil.decryptSave(File(realPath), File(target))
                    withContext(Dispatchers.Main) {
                        ysfm.saveResult(saved, target)
                    }
                }
            }
        }
        1 -> {
            if (!App.isReady) {
                withContext(Dispatchers.Main) { ysfm.startPageIfLoggedIn(VipAct::class.java) }
                return
            }
            // Sharing takes exactly one item. More than one is checked before none, so each case
            // gets its own hint.
            if (selected.size > 1) {
                withContext(Dispatchers.Main) { showMultipleSelectionHint() }
                return
            }
            if (selected.isEmpty()) {
                withContext(Dispatchers.Main) { showNoSelectionHint() }
                return
            }
            val dirPath = PathUtils.getExternalDcimPath() + "/yssave/"
            File(dirPath).mkdirs()
            val item = selected[0]
            if (item.dataType == "img") {
                var realPath = item.realPath
                var fileName = StringBuilder(dirPath).append(UUID.randomUUID()).append(".jpeg").toString()
                // The decrypted copy must be written before it can be shared; a failed write shows
                // a toast instead. The video branch follows the same steps with its own error
                // toast.
                if (FileIOUtils.writeFileFromBytesByStream(fileName, GeneralUtil.decryptShow(File(realPath)))) {
                    GeneralUtil.shareFileToWx(fileName, ysfm.requireContext())
                } else {
                    withContext(Dispatchers.Main) { showShareErrorToast() }
                }
            } else {
                var realPath = item.realPath
                var fileName = StringBuilder(dirPath).append(UUID.randomUUID()).append(".mp4").toString()
                if (FileIOUtils.writeFileFromBytesByStream(fileName, GeneralUtil.decryptShow(File(realPath)))) {
                    GeneralUtil.shareFileToWx(fileName, ysfm.requireContext())
                } else {
                    withContext(Dispatchers.Main) { showDnShareErrorToast() }
                }
            }
        }
        2 -> {
            for (item in selected) {
                var coverFile = File(item.cover)
                // Each of the cover, temp and real files is deleted only if it exists, so items
                // missing some of their files are still handled.
                if (coverFile.exists()) coverFile.delete()
                var tempFile = File(item.tempPath)
                if (tempFile.exists()) tempFile.delete()
                var realFile = File(item.realPath)
                if (realFile.exists()) realFile.delete()
                // Once the item's files are gone, its parent directory is removed too if it has no
                // entries left.
                var parent = realFile.getParentFile()
                if (parent != null) {
                    var remaining = realFile.getParentFile().listFiles()
                    if (remaining != null && remaining.size == 0) {
                        var parentFile = realFile.getParentFile()
                        if (parentFile != null) parentFile.delete()
                    }
                }
            }
            // Selected items are removed from every group by equality, and groups left empty are
            // dropped. This happens before the main-thread refresh reads the adapter data.
            var emptyGroups = ArrayList<SingleSimiList>()
            for (group in ysfm.simidaAdapter.data) {
                group.dataList.removeAll(selected)
                if (group.dataList.isEmpty()) {
                    emptyGroups.add(group)
                }
            }
            if (!emptyGroups.isEmpty()) {
                ysfm.simidaAdapter.data.removeAll(emptyGroups)
            }
            withContext(Dispatchers.Main) { refreshAfterDelete(ysfm) }
        }
    }
}

internal fun showMultipleSelectionHint() = ToastUtil.show("一次只能分享一个文件")

internal fun showNoSelectionHint() = ToastUtil.show("请先选择要分享的文件")

/** The deleted items are gone from the list: redraw it with the new counts and space. */
internal fun refreshAfterDelete(ysfm: YSFM) {
    ysfm.simidaAdapter.notifyDataSetChanged()
    YSFM.updateCountText(ysfm)
    ysfm.updateStorageInfo()
}
