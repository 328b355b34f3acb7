/*
 * Describes one settings row; cacheSize and switchState can change after construction, and
 * changing them changes equality.
 */
package com.tormetia.hidecalculator.beans

data class SetBean(
    val showType: Int,
    val text: String,
    val showArr: Boolean,
    var cacheSize: String,
    var switchState: Boolean
)
