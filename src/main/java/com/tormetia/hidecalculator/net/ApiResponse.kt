package com.tormetia.hidecalculator.net

/**
 * The backend's envelope: {"code": 200, "msg": "...", "data": ...}. Code 200 is success; any
 * other code is a failure whose msg tells why.
 */
class ApiResponse<T>(
    private val code: Int,
    private val msg: String?,
    private val data: T?
) : unnamed.ApiResponse() {

    override fun getResponseCode(): Int = code

    override fun getResponseMsg(): String? = msg

    override fun getResponseData(): T? = data

    override fun isSucces(): Boolean = code == 200
}
