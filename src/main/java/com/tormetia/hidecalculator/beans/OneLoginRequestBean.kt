package com.tormetia.hidecalculator.beans

//发送sdkToken到自己服务器请求数据的请求体
data class OneLoginRequestBean(
    val smstoken: String?,
    val userid: String?,
    val type: String = "app",
    val sign: String = ""
)
