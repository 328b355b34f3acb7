/*
 * Groups items under one time title and its raw Long timestamp; the list itself stays mutable.
 */
package com.tormetia.hidecalculator.beans

data class SingleSimiList(
    val timeTitle: String,
    val timeOrigin: Long,
    val dataList: MutableList<SingleSimiItem>
)
