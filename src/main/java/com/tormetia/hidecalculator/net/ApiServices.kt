package com.tormetia.hidecalculator.net

/** Kotlin callers' forms of NetworkApiKt.getApiService(). */
fun getApiService(): APIService = NetworkApiKt.getApiService()

@get:JvmName("apiService")
val apiService: APIService get() = NetworkApiKt.getApiService()
