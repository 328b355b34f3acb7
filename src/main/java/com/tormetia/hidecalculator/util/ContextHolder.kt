package com.tormetia.hidecalculator.util

import android.content.Context

/**
 * The application context, for code that has no context at hand.
 */
object ContextHolder {
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context
    }

    @JvmStatic
    fun get(): Context = context
}
