/*
 * Immutable, value-compared trio of required strings: nameSpace, appIcon, appName.
 */
package com.tormetia.hidecalculator.beans

data class HomeAddApps(
    val nameSpace: String,
    val appIcon: String,
    val appName: String,
)
