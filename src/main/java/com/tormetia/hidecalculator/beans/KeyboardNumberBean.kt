/*
 * Only enableUse is mutable; isText, showText and icon are fixed.
 */
package com.tormetia.hidecalculator.beans

data class KeyboardNumberBean(
    val isText:Boolean,
    val showText:String,
    val icon: Int,
    var enableUse: Boolean
)
