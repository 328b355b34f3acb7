package com.tormetia.hidecalculator.beans

/**
 * One group of the import list: a letter (or "推荐应用") and its apps.
 */
data class LocalAppList(
    val type: String,
    val appList: MutableList<LocalAppBean>
)
