/*
 * Immutable holder for one payment reply.
 */
package com.tormetia.hidecalculator.beans

/**
 * Prepay fields and an alipay string share this one type.
 */
data class PayBackBean(
    val appid: String,
    val noncestr: String,
    val order_no: String,
    val partnerid: Int,
    val prepayid: String,
    val sign: String,
    val timestamp: Int,
    val alipay: String
)
