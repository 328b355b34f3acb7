package com.zenvolix.lib

import android.content.Context

/**
 * Entry point of the bundled engine: App.initFCore sets it up on every start after the first.
 */
class FCore private constructor() {
    lateinit var context: Context

    var allowSystemInteraction = false

    var autoPreloadApplication = false

    var backToHome = false

    var applicationCallback: Any? = null

    fun init(context: Context) {
        this.context = context
    }

    companion object {
        private val instance = FCore()

        @JvmStatic
        fun get(): FCore = instance
    }
}
