/*
 * Wraps an X509 trust manager and its platform extensions to verify a server's certificate chain
 * against a hostname. Equality and hashing both use the identity of the wrapped trust manager, so
 * the extensions object never affects either.
 */
package unnamed

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class CertTrustManagerWrapper(
    val trustManager: X509TrustManager,
    val extensions: X509TrustManagerExtensions
) : ChainCleaner() {
    override fun equals(other: Any?): Boolean {
        var otherWrapper = if (other is CertTrustManagerWrapper) other else null
        if (otherWrapper == null || otherWrapper.trustManager !== this.trustManager) {
            return false
        }
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun clean(hostname: String, chain: List<Certificate>): List<Certificate> {
        try {
            // The extensions return the chain they verified for this hostname. A rejected chain is
            // rethrown as SSLPeerUnverifiedException, with the original exception kept as its
            // cause.
            return extensions.checkServerTrusted((chain as List<X509Certificate>).toTypedArray(), "RSA", hostname)
        } catch (e: CertificateException) {
            var exception = SSLPeerUnverifiedException(e.message)
            exception.initCause(e)
            throw exception
        }
    }

    override fun hashCode(): Int {
        return System.identityHashCode(this.trustManager)
    }
}
