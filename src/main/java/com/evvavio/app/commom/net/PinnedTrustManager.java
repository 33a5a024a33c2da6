/*
 * Wraps the X509TrustManager that the platform builds from a given keystore and adds an
 * issuer-name test on server chains. checkServerTrusted first runs the keystore manager's full
 * validation, and only if that passes does it look for an issuer match. Client checks and the
 * accepted issuers are handed straight to the keystore manager.
 */
package com.evvavio.app.commom.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts a server only through the certificates of the given keystore, and only when the
 * server's chain names the expected issuer (its issuer name contains issuerName, e.g. "VeriSign").
 */
public class PinnedTrustManager implements X509TrustManager {

    private final X509TrustManager keyStoreTrustManager;
    private final String issuerName;

    public PinnedTrustManager(KeyStore keyStore, String issuerName) throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        X509TrustManager found = null;
        // The first X509TrustManager the factory returns is used; with none, construction fails
        // with KeyStoreException.
        for (TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                found = (X509TrustManager) trustManager;
                break;
            }
        }
        if (found == null) {
            throw new KeyStoreException("no X509TrustManager for the keystore");
        }
        this.keyStoreTrustManager = found;
        this.issuerName = issuerName;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        keyStoreTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A chain the keystore rejects throws here, before the issuer test is reached.
        keyStoreTrustManager.checkServerTrusted(chain, authType);
        for (X509Certificate certificate : chain) {
            // getName() is the RFC 2253 form, e.g. "CN=...,O=VeriSign\, Inc.,C=US"; the match is a
            // case-sensitive substring test, and any one certificate in the chain is enough.
            if (certificate.getIssuerX500Principal().getName().contains(issuerName)) {
                return;
            }
        }
        throw new CertificateException("server chain is not issued by " + issuerName);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return keyStoreTrustManager.getAcceptedIssuers();
    }
}
