/*
 * Classifies a failure by its runtime type into one of the Error codes, so every error callback
 * receives a single exception type.
 */
package com.tormetia.hidecalculator.net

import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Turns whatever a request threw into the AppException the error callbacks get.
 */
object ExceptionHandle {
    /**
     * An AppException passes through unchanged. A non-2xx HttpException counts as a network error,
     * not a parse error. Anything unmatched becomes UNKNOWN, with the original throwable handed
     * along.
     */
    @JvmStatic
    fun handleException(e: Throwable): AppException = when (e) {
        is AppException -> e
        is HttpException, is ConnectException, is UnknownHostException -> AppException(Error.NETWORK_ERROR, e)
        is JsonParseException, is MalformedJsonException -> AppException(Error.PARSE_ERROR, e)
        is SocketTimeoutException -> AppException(Error.TIMEOUT_ERROR, e)
        is SSLException -> AppException(Error.SSL_ERROR, e)
        else -> AppException(Error.UNKNOWN, e)
    }
}
