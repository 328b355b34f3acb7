/*
 * Immutable value that pairs an index and a title with an integer weight.
 */
package com.tormetia.hidecalculator.beans

data class SideBarBean(
    val index: Int,
    val title: String,
    val weight: Int
)
