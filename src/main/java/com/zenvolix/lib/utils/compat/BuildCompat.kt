/*
 * Reports whether the device's SDK level is at least a given release. Each check compares
 * Build.VERSION.SDK_INT with a version code on every read, with nothing cached.
 */
package com.zenvolix.lib.utils.compat

import android.os.Build

/** SDK level checks; Kotlin callers read isN and isR as properties, others call the functions. */
object BuildCompat {
    @JvmStatic
    val isN: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    /**
     * The getter is renamed because its default JVM name would clash with the isR() function
     * below; both return the same answer.
     */
    @get:JvmName("isRProperty")
    val isR: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    @JvmStatic
    fun isOreo(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    @JvmStatic
    fun isPie(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    @JvmStatic
    fun isQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    @JvmStatic
    fun isR(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    @JvmStatic
    fun isS(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    @JvmStatic
    fun isT(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
