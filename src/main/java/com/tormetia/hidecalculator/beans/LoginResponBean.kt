package com.tormetia.hidecalculator.beans

/**
 * The logged-in user as api/login and api/userinfo return it.
 */
data class LoginResponBean(
    val token: String?,
    val vip: Boolean,
    val user_id: String?,
    val nick_name: String?,
    val vip_limit_time: String?
)
