package unnamed;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class TrustedIssuerFinder implements CertificateVerifier {
    public final LinkedHashMap issuerMap;

    public TrustedIssuerFinder(X509Certificate... x509CertificateArr) {
        Intrinsics.i(x509CertificateArr, "caCerts");
        this.issuerMap = new LinkedHashMap();
        int length = x509CertificateArr.length;
        for (int i = 0; i < length; i++) {
            X509Certificate x509Certificate = x509CertificateArr[i];
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Intrinsics.h(subjectX500Principal, "caCert.subjectX500Principal");
            LinkedHashMap linkedHashMap = this.issuerMap;
            Object obj = linkedHashMap.get(subjectX500Principal);
            if (obj == null) {
                obj = new LinkedHashSet();
                linkedHashMap.put(subjectX500Principal, obj);
            }
            ((Set) obj).add(x509Certificate);
        }
    }

    @Override
    public final X509Certificate findIssuer(X509Certificate x509Certificate) {
        Intrinsics.i(x509Certificate, "cert");
        X500Principal issuerX500Principal = x509Certificate.getIssuerX500Principal();
        Iterable iterable = (Set) this.issuerMap.get(issuerX500Principal);
        if (iterable == null) {
            return null;
        }
        for (Object candidate : iterable) {
            try {
                x509Certificate.verify(((X509Certificate) candidate).getPublicKey());
                return (X509Certificate) candidate;
            } catch (Exception unused) {
            }
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof TrustedIssuerFinder) && Intrinsics.c(((TrustedIssuerFinder) obj).issuerMap, this.issuerMap));
    }

    @Override
    public final int hashCode() {
        return this.issuerMap.hashCode();
    }
}
