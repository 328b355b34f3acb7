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

    // TEMPORARY (integration only): the app-facing engine calls until issue 10's engine lands.
    class R(val success: Boolean, val msg: String?)
    fun installPackageAsUser(f: java.io.File, u: Int): R = TODO()
    fun installPackageAsUser(f: String, u: Int): R = TODO()
    fun uninstallPackageAsUser(f: String, u: Int): Unit = TODO()
    fun getInstalledApplications(f: Int, u: Int): List<android.content.pm.ApplicationInfo> = TODO()
    fun launchApk(f: String, u: Int): Boolean = TODO()
    fun init(context: Context) {
        this.context = context
    }

    companion object {
        private val instance = FCore()

        @JvmStatic
        fun get(): FCore = instance
    }
}
