package com.zenvolix.lib

/**
 * What installing a package into a user space gave.
 */
class InstallResult(val success: Boolean, val packageName: String?, val msg: String?)
