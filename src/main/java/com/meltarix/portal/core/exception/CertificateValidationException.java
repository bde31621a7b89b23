/*
 * Carries details of a failed certificate check alongside the message: an alias, the certificate
 * chain, an extra message and a chain description, each set after construction and null until set.
 */
package com.meltarix.portal.core.exception;

import java.security.cert.X509Certificate;

public class CertificateValidationException extends MessagingException {
    public static final long serialVersionUID = -1;

    private String mAlias;
    private X509Certificate[] mChain;
    private String mAdditionalMessage;
    private String mChainInfo;

    public CertificateValidationException(String msg) {
        super(msg);
    }

    public CertificateValidationException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public String getAlias() {
        return mAlias;
    }

    public void setAlias(String alias) {
        mAlias = alias;
    }

    public X509Certificate[] getChain() {
        // Hands out a copy so callers cannot change the stored chain; the result stays null when
        // no chain was set.
        return (mChain == null ? null : mChain.clone());
    }

    public void setChain(X509Certificate[] chain) {
        // Stores its own copy of the array; passing a null chain throws here.
        mChain = chain.clone();
    }

    public String getAdditionalMessage() {
        return mAdditionalMessage;
    }

    public void setAdditionalMessage(String additionalMessage) {
        mAdditionalMessage = additionalMessage;
    }

    public String getChainInfo() {
        return mChainInfo;
    }

    public void setChainInfo(String chainInfo) {
        mChainInfo = chainInfo;
    }
}
