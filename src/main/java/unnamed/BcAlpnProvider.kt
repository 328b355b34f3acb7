/*
 * Adapts Bouncy Castle JSSE sockets to TlsSocketAdapter for ALPN by writing AlpnUtil's protocol
 * names into the socket's parameters and reading back the negotiated protocol. Overall support
 * follows BcPlatform.isSupported.
 */
package unnamed

import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket

class BcAlpnProvider : TlsSocketAdapter {
    companion object


    override fun supportsSocket(sslSocket: SSLSocket): Boolean {
        return sslSocket is BCSSLSocket
    }

    override fun getApplicationProtocol(sslSocket: SSLSocket): String? {
        // The cast is unchecked, so callers must pass a socket for which supportsSocket returned
        // true, and an empty negotiated protocol is reported as null.
        val protocol = (sslSocket as BCSSLSocket).applicationProtocol
        return if (protocol == null || protocol == "") null else protocol
    }

    override fun configureAlpn(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (!supportsSocket(sslSocket)) {
            return
        }
        val bcSocket = (sslSocket as BCSSLSocket)
        bcSocket.parameters = bcSocket.parameters.apply {
            this.applicationProtocols = AlpnUtil.protocolNames(protocols).toTypedArray()
        }
    }

    override fun isSupported(): Boolean {
        return BcPlatform.isSupported
    }
}
