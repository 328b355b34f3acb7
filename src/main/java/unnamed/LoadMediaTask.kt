package unnamed

import com.tormetia.hidecalculator.frm.ImageVideoFileSelectFM
import com.tormetia.hidecalculator.util.GeneralUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the device's images (page 0) or videos (page 1) and shows them in the page's grid.
 */
suspend fun loadMediaTask(fm: ImageVideoFileSelectFM) {
    val files = GeneralUtil.getAllVIFiles(fm.requireContext(), fm.pageIndex)
    withContext(Dispatchers.Main) {
        fm.videoAdapter.setList(files)
        fm.dismissLoadingDialog()
    }
}
