/*
 * Thin wrappers over android.util.Log, with one fixed tag for plain messages.
 */
package com.tormetia.hidecalculator.util

import android.util.Log

/**
 * The app's log.
 */
object LogU {
    private const val TAG = "HideCalculator"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    /**
     * The message comes first and the tag second.
     */
    fun e(msg: String, tag: String) {
        Log.e(tag, msg)
    }

    /**
     * Responses are logged under "HideCalculator-response", apart from other output.
     */
    fun dResponse(json: String) {
        Log.d("$TAG-response", json)
    }
}
