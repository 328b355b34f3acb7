/*
 * Adapts the static Conscrypt API to SocketAdapter for TLS sockets. Each socket method first asks
 * Conscrypt whether the socket is its own; other sockets get null or are left unchanged. Whether
 * the adapter is supported is read from the shared PlatformState.
 */
package unnamed

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : SocketAdapter {

    override fun isSupported(): Boolean = PlatformState.isSupported

    override fun isConscrypt(socket: SSLSocket): Boolean =
        Conscrypt.isConscrypt(socket)

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return if (isConscrypt(socket)) Conscrypt.getApplicationProtocol(socket) else null
    }

    override fun configureTls(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (isConscrypt(socket)) {
            Conscrypt.setUseSessionTickets(socket, true)
            Conscrypt.setApplicationProtocols(socket, ProtocolConstants.alpnProtocolNames(protocols).toTypedArray())
        }
    }

    companion object
}
