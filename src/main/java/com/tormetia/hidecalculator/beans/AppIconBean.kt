/*
 * Pairs an icon resource ID with a mutable checked flag used for selection.
 */
package com.tormetia.hidecalculator.beans

data class AppIconBean (
 val icon: Int,
 var checked: Boolean)
