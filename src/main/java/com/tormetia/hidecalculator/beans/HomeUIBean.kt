/*
 * Immutable record of five strings and an Int, imageLocal, all required.
 */
package com.tormetia.hidecalculator.beans

data class HomeUIBean(
    val desc: String,
    val id: String,
    val image: String,
    val imageLocal:Int,
    val name: String,
    val notSupport: String
)
