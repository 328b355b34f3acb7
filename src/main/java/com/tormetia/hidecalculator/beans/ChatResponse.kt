/*
 * Immutable content and role strings; both required, equality compares both.
 */
package com.tormetia.hidecalculator.beans

data class ChatResponse(
    val content: String,
    val role: String,
)
