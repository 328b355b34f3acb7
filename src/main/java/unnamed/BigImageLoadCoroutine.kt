/*
 * Reads the image path from the launching intent, decrypts that file's bytes on the calling
 * dispatcher, then switches to the main thread to decode them and show them in the activity's
 * image view.
 */
package unnamed

import android.graphics.BitmapFactory
import com.tormetia.hidecalculator.act.BigImageViewAct
import com.tormetia.hidecalculator.util.GeneralUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 从意图路径解密图片并切到主线程显示。
 */
internal suspend fun bigImageLoadCoroutine(act: BigImageViewAct) {
    var imageUrl = act.getIntent().getStringExtra("IMAGE_URL") ?: ""
    var decrypted = GeneralUtil.decryptShow(File(imageUrl))
    withContext(Dispatchers.Main) {
        loadBigImage(act, decrypted)
    }
}

private fun loadBigImage(act: BigImageViewAct, bytes: ByteArray?) {
    if (bytes == null) return
    act.binding.imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
}
