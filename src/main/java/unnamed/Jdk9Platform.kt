/*
 * Sets up OkHttp's TLS ALPN through the SSLSocket parameters API and reads back the negotiated
 * protocol. The companion decides once, when the class loads, whether this platform can be used,
 * either from the Java specification version or by probing for the method.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform

/**
 * 通过 SSLSocket 的 ALPN 接口协商应用层协议
 */
class Jdk9Platform : Platform() {
    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        val sslParameters = sslSocket.sslParameters

        // HTTP/1.0 is left out of the offer; the remaining protocols are sent as their string
        // names, in list order.
        sslParameters.applicationProtocols = protocols
            .filter { it !== Protocol.HTTP_1_0 }
            .map { it.toString() }
            .toTypedArray<String>()
        // The parameters are written back because getSSLParameters returns a copy, so changing it
        // alone does not reach the socket.
        sslSocket.sslParameters = sslParameters
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return try {
            // A null or empty result means no protocol was negotiated, and both give null.
            socket.applicationProtocol.takeUnless { it.isNullOrEmpty() }
        } catch (e: UnsupportedOperationException) {
            null
        }

    }

    companion object {

        @JvmField
        val isAvailable: Boolean

        init {
            val jdkMajorVersion = System.getProperty("java.specification.version")?.toIntOrNull()
            // A version that parses as an integer enables this platform at 9 or higher. A value
            // such as "1.8" does not parse, so the check falls back to looking up
            // getApplicationProtocol by reflection.
            isAvailable = if (jdkMajorVersion != null) {
                jdkMajorVersion >= 9
            } else {
                try {
                    SSLSocket::class.java.getMethod("getApplicationProtocol")
                    true
                } catch (ignored: NoSuchMethodException) {
                    false
                }
            }
        }
    }
}
