/*
 * Holds an access-token response: access and refresh tokens, their scope, session key and secret,
 * and an integer expiry value.
 */
package com.tormetia.hidecalculator.beans

data class BaiduTransToken(
    val access_token: String,
    val expires_in: Int,
    val refresh_token: String,
    val scope: String,
    val session_key: String,
    val session_secret: String
)
