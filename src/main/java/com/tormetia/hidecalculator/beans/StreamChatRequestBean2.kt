/*
 * Carries nullable userId and token values; uuid may be omitted at construction.
 */
package com.tormetia.hidecalculator.beans

data class StreamChatRequestBean2(
    val userId: String?,
    val uuid: String = "",
    val token: String?
)
