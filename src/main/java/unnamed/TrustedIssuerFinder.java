/*
 * Finds the CA certificate that signed a given certificate, from a fixed set supplied at
 * construction. The constructor groups the CA certificates by subject name into insertion-ordered
 * sets. findIssuer looks up the certificate's issuer name in that map and returns the first
 * candidate whose public key verifies the signature. Equality and hash code follow the map.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class TrustedIssuerFinder implements CertificateVerifier {
    public final LinkedHashMap issuerMap;

    public TrustedIssuerFinder(X509Certificate... caCerts) {
        Intrinsics.i(caCerts, "caCerts");
        this.issuerMap = new LinkedHashMap();
        int length = caCerts.length;
        for (int i = 0; i < length; i++) {
            X509Certificate caCert = caCerts[i];
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Intrinsics.h(subjectX500Principal, "caCert.subjectX500Principal");
            LinkedHashMap issuerMap = this.issuerMap;
            Object certs = issuerMap.get(subjectX500Principal);
            if (certs == null) {
                certs = new LinkedHashSet();
                issuerMap.put(subjectX500Principal, certs);
            }
            ((Set) certs).add(caCert);
        }
    }

    @Override
    public final X509Certificate findIssuer(X509Certificate cert) {
        Intrinsics.i(cert, "cert");
        X500Principal issuerX500Principal = cert.getIssuerX500Principal();
        Iterable candidates = (Set) this.issuerMap.get(issuerX500Principal);
        if (candidates == null) {
            return null;
        }
        for (Object candidate : candidates) {
            try {
                // A name match is not enough: verify throws unless the candidate's key checks the
                // signature, and any exception moves on to the next candidate; null means no
                // candidate verified.
                cert.verify(((X509Certificate) candidate).getPublicKey());
                return (X509Certificate) candidate;
            } catch (Exception unused) {
            }
        }
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        return other == this || ((other instanceof TrustedIssuerFinder) && Intrinsics.c(((TrustedIssuerFinder) other).issuerMap, this.issuerMap));
    }

    @Override
    public final int hashCode() {
        return this.issuerMap.hashCode();
    }
}
