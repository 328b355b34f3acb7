package com.tormetia.hidecalculator.net

import com.tormetia.hidecalculator.App
import okhttp3.Interceptor
import okhttp3.Response

/**
 * First interceptor of every request: once logged in, the token goes out as the "token" header.
 */
class BaseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        App.token?.let { builder.header("token", it) }
        return chain.proceed(builder.build())
    }
}
