/*
 * Draws the TitleProvider's titles in equal-height slots and maps a touch's y to a slot. That
 * slot's start position goes to the ScrollTarget: scrollToIndex on press, scrollAndMark when a
 * move enters another slot. scrollToPosition goes the other way, from a list position to a slot.
 * current is the index both paths set and onDraw highlights.
 */
package com.tormetia.hidecalculator.widget.sideix

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.tormetia.hidecalculator.R
import unnamed.ScrollTarget
import unnamed.TitleProvider

/**
 * Side index: the section titles top to bottom, the current one highlighted. Touching a title
 * tells the listener the list position its section starts at.
 */
class BubbleScroller @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val textColor: Int
    private val textSize: Float
    private val highlightColor: Int
    private val highlightSize: Float
    private var adapter: TitleProvider? = null
    private var listener: ScrollTarget? = null
    private var current = 0

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BubbleScroller)
        // Defaults follow the font scale: 12sp normal and 16sp highlighted, unless the layout sets
        // them.
        val density = resources.displayMetrics.scaledDensity
        textColor = a.getColor(R.styleable.BubbleScroller_bubbleScroller_textColor, Color.GRAY)
        textSize = a.getDimension(R.styleable.BubbleScroller_bubbleScroller_textSize, 12 * density)
        highlightColor = a.getColor(R.styleable.BubbleScroller_bubbleScroller_highlightColor, Color.BLUE)
        highlightSize = a.getDimension(R.styleable.BubbleScroller_bubbleScroller_highlightSize, 16 * density)
        // The typed array must be recycled once read.
        a.recycle()
    }

    fun setScrollerListener(listener: ScrollTarget) {
        this.listener = listener
    }

    fun setSectionScrollAdapter(adapter: TitleProvider?) {
        this.adapter = adapter
        invalidate()
    }

    /** Highlights the section of the list's group at [position]. */
    fun scrollToPosition(position: Int) {
        val titles = adapter ?: return
        // With starts in ascending order, this picks the last section starting at or before
        // position. Example: starts 0, 5 and 12 with position 7 give section 1. A position before
        // every start falls back to 0.
        current = (titles.size() - 1 downTo 0).firstOrNull { titles.getPositionAt(it) <= position } ?: 0
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val titles = adapter ?: return
        val count = titles.size()
        for (i in 0 until count) {
            paint.color = if (i == current) highlightColor else textColor
            paint.textSize = if (i == current) highlightSize else textSize
            // Each title gets height/count. Since ascent is negative, the baseline centres the
            // text in its slot. Example: with slot 100, ascent -30 and descent 8, the baseline is
            // (100 + 30 - 8)/2 = 61 below the slot's top.
            val slot = height.toFloat() / count
            canvas.drawText(titles.getTitleAt(i), width / 2f, slot * i + (slot - paint.ascent() - paint.descent()) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val count = adapter?.size() ?: 0
        // With no sections or no height yet, the touch is left unconsumed.
        if (count == 0 || height == 0) return false
        // Example: height 260, 26 sections and y 55 give 55*26/260 = 5.5, so section 5. A y beyond
        // either edge is clamped to the first or last section.
        val section = (event.y * count / height).toInt().coerceIn(0, count - 1)
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            listener?.scrollToIndex(adapter!!.getPositionAt(section))
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE && section != current) {
            listener?.scrollAndMark(adapter!!.getPositionAt(section))
        } else {
            return true
        }
        // The highlight moves at once, without waiting for a scrollToPosition call.
        current = section
        invalidate()
        return true
    }
}
