package com.zenvolix.lib.utils.compat

import android.os.Build

/** SDK level checks; Kotlin callers read isN and isR as properties, others call the functions. */
object BuildCompat {
    @JvmStatic
    val isN: Boolean get() = Build.VERSION.SDK_INT >= 24

    @get:JvmName("isRProperty")
    val isR: Boolean get() = Build.VERSION.SDK_INT >= 30

    @JvmStatic
    fun isOreo(): Boolean = Build.VERSION.SDK_INT >= 26

    @JvmStatic
    fun isPie(): Boolean = Build.VERSION.SDK_INT >= 28

    @JvmStatic
    fun isQ(): Boolean = Build.VERSION.SDK_INT >= 29

    @JvmStatic
    fun isR(): Boolean = Build.VERSION.SDK_INT >= 30

    @JvmStatic
    fun isS(): Boolean = Build.VERSION.SDK_INT >= 31

    @JvmStatic
    fun isT(): Boolean = Build.VERSION.SDK_INT >= 33
}
