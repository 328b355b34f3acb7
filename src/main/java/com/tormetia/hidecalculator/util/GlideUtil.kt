package com.tormetia.hidecalculator.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.widget.ImageView
import java.net.URL

/**
 * Puts pictures into ImageViews: local files and resources are decoded with BitmapFactory, web
 * addresses are fetched off the main thread, a video shows its first frame.
 */
class GlideUtil(val context: Context) {

    fun dspImage(url: String?, iv: ImageView) {
        if (url == null) return
        if (!url.startsWith("http")) return dspImageLocalFile(url, iv)
        Thread {
            val bitmap = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
            if (bitmap != null) iv.post { iv.setImageBitmap(bitmap) }
        }.start()
    }

    fun dspImageLocalFile(path: String?, iv: ImageView) {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        // a cell needs no more than about 1024 px a side
        while (options.outWidth / options.inSampleSize.coerceAtLeast(1) > 1024) {
            options.inSampleSize = options.inSampleSize.coerceAtLeast(1) * 2
        }
        options.inJustDecodeBounds = false
        iv.setImageBitmap(BitmapFactory.decodeFile(path, options))
    }

    fun dspVideo2Image(path: String?, iv: ImageView) {
        val retriever = MediaMetadataRetriever()
        var frame: Bitmap? = null
        try {
            retriever.setDataSource(path)
            frame = retriever.getFrameAtTime(0)
        } catch (e: Exception) {
        } finally {
            retriever.release()
        }
        iv.setImageBitmap(frame)
    }

    /** Shows the first frame of the resource. */
    fun dspImageGif(resId: Int, iv: ImageView) {
        iv.setImageResource(resId)
    }
}
