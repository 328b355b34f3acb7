/*
 * Immutable token and userid, both required; sign defaults to empty.
 */
package com.tormetia.hidecalculator.beans

data class CheckTokenRequestBean(
    val token: String,
    val userid: String,
    val sign: String = "",
)
