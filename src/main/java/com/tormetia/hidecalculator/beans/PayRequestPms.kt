/*
 * Parameters for a payment request.
 */
package com.tormetia.hidecalculator.beans

/**
 * Every field is nullable and has no default, so callers pass each one.
 */
data class PayRequestPms(
    val userid: String?,
    val vip_type: String?,
    val pay_type: String?,
    val channel: String?,
    val token: String?
)
