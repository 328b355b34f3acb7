/*
 * Stores a video in hidden form and reports progress in the UI. It shows the loading dialog on the
 * main thread, then turns the video's first frame into a JPEG cover and passes it through
 * YSFM.xorCopyFile into the cover path. It writes the video the same way into savePath, then
 * closes the dialog and reloads the list. Source files are deleted only when the video copy
 * returns true.
 */
package unnamed

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Parcelable
import com.blankj.utilcode.util.ImageUtils
import com.tormetia.hidecalculator.beans.MediaFile
import com.tormetia.hidecalculator.frm.YSFM
import com.tormetia.hidecalculator.util.FilePathUtils
import com.tormetia.hidecalculator.util.LogU
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import java.io.File

class VideoCoverEncryptTask(private val realPath: String,private val saveCover: Ref.ObjectRef<String>,private val ysfm: YSFM,private val savePath: Ref.ObjectRef<String>,private val itemBean: MediaFile,private val addList: Array<Parcelable>) {
    suspend fun run() {
        withContext(Dispatchers.Main){
            prepareVideoCover(ysfm)
        }
        try {
            val retriever = MediaMetadataRetriever()
            // The retriever is released in finally, so a failing setDataSource or frame grab does
            // not leak it.
            val bitmap = try {
                retriever.setDataSource(realPath)
                retriever.getFrameAtTime(0)
            } finally {
                retriever.release()
            }
            // The plain JPEG goes to a temporary path made by replacing "bpcalcu" with "jpeg" in
            // the cover path.
            val coverTemp = File(saveCover.element.replace("bpcalcu", "jpeg"))
            if (ImageUtils.save(bitmap, coverTemp, Bitmap.CompressFormat.JPEG, true)) {
                YSFM.xorCopyFile(
                    ysfm,
                    coverTemp,
                    File(saveCover.element),
                    0
                )
                coverTemp.delete()
            }
        }catch (e:Exception){
            LogU.e("Cover save failed", "video-rm-logo-util-project")
        }
        //文件加密
        val encrypted= YSFM.xorCopyFile(ysfm, File(realPath), File(savePath.element),itemBean.mediaType)
        LogU.d("文件加密"+encrypted)
        withContext(Dispatchers.Main){
            finishEncrypt(ysfm)
        }
        //删除原文件 (only once the encrypted copy is written)
        if (encrypted) addList.forEach {
            val itemBean:MediaFile=it as MediaFile
            val realPath  = FilePathUtils.getRealPath(Uri.fromFile(File(itemBean.path)))
            val file= File(realPath)
            if (file.exists()){
                file.delete()
            }
        }
    }

}

private fun prepareVideoCover(ysfm: YSFM) {
    ysfm.loadingDialog?.show()
}

/** The video is stored: close the loading dialog and show it in the list. */
private fun finishEncrypt(ysfm: YSFM) {
    ysfm.dismissLoadingDialog()
    // The reload runs on IO in GlobalScope, outside the caller's coroutine.
    GlobalScope.launch(Dispatchers.IO) { ysfm.viewModel.loadSimidaList() }
}
