/*
 * Loads the activity's media files for its fileType on the caller's dispatcher, then switches to
 * the main thread to show the result.
 */
package unnamed

import android.view.View
import com.tormetia.hidecalculator.act.AllVIFileAct
import com.tormetia.hidecalculator.util.GeneralUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * summary 加载所有媒体文件
 */
internal suspend fun AllVIFileAct.loadAllVideoFiles() {
    val allVIFiles = GeneralUtil.getAllVIFiles(this, fileType)

    withContext(Dispatchers.Main) {
        // A null or empty result shows the empty view instead of the list.
        if (allVIFiles.isNullOrEmpty()) {
            binding.emptyView.asVisible()
            binding.rvFiles.asGone()
        } else {
            binding.emptyView.asGone()
            binding.rvFiles.asVisible()

            videoAdapter.setList(allVIFiles)
        }
    }
}

private fun View.asVisible() { visibility = View.VISIBLE }

private fun View.asGone() { visibility = View.GONE }
