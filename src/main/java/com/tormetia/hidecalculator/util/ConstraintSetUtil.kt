package com.tormetia.hidecalculator.util

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Changes a ConstraintLayout's constraints in one go: begin() copies them, the calls edit the
 * copy, commit() applies it.
 */
class ConstraintSetUtil(private val layout: ConstraintLayout) {
    private val set = ConstraintSet()

    fun begin() = apply { set.clone(layout) }

    fun clear(viewId: Int, anchor: Int) = apply { set.clear(viewId, anchor) }

    fun Top_toTopOf(viewId: Int, targetId: Int) =
        apply { set.connect(viewId, ConstraintSet.TOP, targetId, ConstraintSet.TOP) }

    fun setMarginTop(viewId: Int, margin: Int) = apply { set.setMargin(viewId, ConstraintSet.TOP, margin) }

    fun End_to_End_of(viewId: Int, targetId: Int) =
        apply { set.connect(viewId, ConstraintSet.END, targetId, ConstraintSet.END) }

    fun commit() = set.applyTo(layout)
}
