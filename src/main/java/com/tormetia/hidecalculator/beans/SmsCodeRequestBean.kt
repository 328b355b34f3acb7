/*
 * Every field has a default, so the constructor can be called with no arguments.
 */
package com.tormetia.hidecalculator.beans

data class SmsCodeRequestBean(
    val phone: String? = "",
    val userid: String? = "",
    val type: String = "app",
    val sign: String = ""
)
