/*
 * Holds a title and content pair with a mutable expanded flag.
 */
package com.tormetia.hidecalculator.beans

data class QuesBackBean(
    val title: String,
    val content: String,
    var expand: Boolean
)
