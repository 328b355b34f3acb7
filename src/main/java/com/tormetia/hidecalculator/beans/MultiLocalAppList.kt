package com.tormetia.hidecalculator.beans

/**
 * One group of the multi-instance picker: a letter (or "推荐应用") and its apps with their counts.
 */
data class MultiLocalAppList(
    val type: String,
    val appList: MutableList<LocalAppNumBean>
)
