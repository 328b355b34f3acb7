/*
 * Immutable holder: uuid defaults to empty, every other field is nullable.
 */
package com.tormetia.hidecalculator.beans

data class ChatRequestBean2(
    val userId: String?,// 用户ID,
    val uuid: String = "",
    val content: String?,// 问题,
    val token: String?,// 用户令牌,
    val versionName: String?,
    val channel: String?,
)
