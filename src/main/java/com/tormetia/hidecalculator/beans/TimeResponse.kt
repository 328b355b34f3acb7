/*
 * Wraps one Long value, current, in a data class.
 */
package com.tormetia.hidecalculator.beans

data class TimeResponse(
    val current: Long,
)
