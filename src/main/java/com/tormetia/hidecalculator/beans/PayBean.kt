/*
 * One selectable payment option.
 */
package com.tormetia.hidecalculator.beans

/**
 * Only selected is var, so selection can toggle in place.
 */
data class PayBean(
    val icon: Int,
    val paytype: String,
    val text: String,
    var selected: Boolean
)
