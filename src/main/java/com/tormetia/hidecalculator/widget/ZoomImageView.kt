/*
 * One Matrix is the image's whole transform. fitImage resets it to a centred fit after each layout
 * or new bitmap. A drag translates it and checkBounds pulls it back. A double tap posts ZoomStep,
 * which works on scaleMatrix and currentScale. isAutoScaling blocks further double taps, and this
 * class only ever sets it to true.
 */
package com.tormetia.hidecalculator.widget

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import unnamed.ZoomStep

/**
 * An image fitted to the view; a double tap zooms in to 2x around the tap (ZoomStep animates it)
 * and back, a drag moves the zoomed image.
 */
class ZoomImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    /**
     * Shared with ZoomStep. Edits show on screen only when the matrix is assigned to imageMatrix
     * again.
     */
    @JvmField
    val scaleMatrix = Matrix()

    @JvmField
    var isAutoScaling = false

    /**
     * The scale at which the whole drawable fits. Double tap toggles between this and twice this.
     */
    private var fitScale = 1f

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (!isAutoScaling) {
                isAutoScaling = true
                // Example: with fitScale 0.5 and a current scale of 0.5, the target is 1.0. At 1.0
                // the target is 0.5 again.
                val target = if (currentScale(this@ZoomImageView) < fitScale * 2) fitScale * 2 else fitScale
                post(ZoomStep(this@ZoomImageView, target, e.x, e.y))
            }
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            // dx and dy are the last position minus the current one, so negating them moves the
            // image with the finger.
            scaleMatrix.postTranslate(-dx, -dy)
            checkBounds()
            imageMatrix = scaleMatrix
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Every layout pass refits, which drops any zoom or drag in progress.
        fitImage()
    }

    override fun setImageBitmap(bm: android.graphics.Bitmap?) {
        super.setImageBitmap(bm)
        fitImage()
    }

    private fun fitImage() {
        val d = drawable ?: return
        if (width == 0 || d.intrinsicWidth <= 0) return
        // The smaller ratio lets both sides fit. Example: a 1080x1920 view with a 2160x1080 image
        // gives min(0.5, 1.78) = 0.5.
        fitScale = minOf(width.toFloat() / d.intrinsicWidth, height.toFloat() / d.intrinsicHeight)
        scaleMatrix.reset()
        scaleMatrix.postScale(fitScale, fitScale)
        // Continuing the example: (1080 - 1080)/2 = 0 across and (1920 - 540)/2 = 690 down.
        scaleMatrix.postTranslate((width - d.intrinsicWidth * fitScale) / 2, (height - d.intrinsicHeight * fitScale) / 2)
        imageMatrix = scaleMatrix
    }

    /**
     * The detector sees every event first; the base handler runs only when the detector does not
     * consume it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event) || super.onTouchEvent(event)

    /** Keeps the image over the view: centred where smaller than it, no gap at an edge where larger. */
    fun checkBounds() {
        val d = drawable ?: return
        val rect = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        // rect now holds the image's on-screen bounds under the current matrix.
        scaleMatrix.mapRect(rect)
        var dx = 0f
        var dy = 0f
        // Example: in a 1080-wide view, an image spanning 200..2360 is wider than the view and has
        // left > 0, so dx = -200 puts it flush left.
        if (rect.width() <= width) dx = width / 2f - rect.centerX()
        else if (rect.left > 0) dx = -rect.left
        else if (rect.right < width) dx = width - rect.right
        if (rect.height() <= height) dy = height / 2f - rect.centerY()
        else if (rect.top > 0) dy = -rect.top
        else if (rect.bottom < height) dy = height - rect.bottom
        scaleMatrix.postTranslate(dx, dy)
    }

    companion object {
        @JvmStatic
        fun currentScale(view: ZoomImageView): Float {
            val values = FloatArray(9)
            view.scaleMatrix.getValues(values)
            // Only the x scale is read; this class always scales both axes equally.
            return values[Matrix.MSCALE_X]
        }
    }
}
