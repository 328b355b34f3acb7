/*
 * Decrypts a stored video to a playable file on the calling coroutine's context, then switches to
 * the main thread to play it or show a failure toast.
 */
package unnamed

import com.tormetia.hidecalculator.act.VideoPlayAct
import com.tormetia.hidecalculator.databinding.ActVideoPalyBinding
import com.tormetia.hidecalculator.util.GeneralUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Decrypts the hidden video at videoUrl into videoPath, then plays it.
 */
suspend fun videoDownloadBlock(act: VideoPlayAct, videoUrl: String?, videoPath: String) {
    val saved = GeneralUtil.decryptSave(File(videoUrl ?: ""), File(videoPath))
    // View and toast calls must run on the main thread, hence the switch after decryption.
    withContext(Dispatchers.Main) {
        if (saved) (act.binding as ActVideoPalyBinding).egVideoView.play(videoPath) else ToastUtil.show("视频加载失败")
    }
}
