/*
 * Carries a payment order response with nonce, prepay ID, signature, timestamp, order number, app
 * and partner IDs, and further payment strings.
 */
package com.tormetia.hidecalculator.beans

data class BuyResponseBackBean(
    val noncestr: String,
    val prepayid: String,
    val sign: String,
    val timestamp: Long,
    val orderno: String,
    val alipay: String,
    val appid: String,
    val partnerid: String,
    val jhali: String,
    val jhwx: String
)
