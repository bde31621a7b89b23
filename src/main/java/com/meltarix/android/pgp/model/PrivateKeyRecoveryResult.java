/*
 * Mutable result of a private key recovery: the recovered secret key ring, a password and a key
 * sync flag, plus a result code that can be changed after construction. The signature status is
 * always SIGNATURE_EMPTY.
 */
package com.meltarix.android.pgp.model;

import org.bouncycastle.openpgp.PGPSecretKeyRing;

public class PrivateKeyRecoveryResult extends CryptoResult {

    private PGPSecretKeyRing secretKeyRing;
    /**
     * Not set by the constructor: it stays null until setPassword is called, and pgpKeySyncEnabled
     * likewise stays false until it is set.
     */
    private String password;
    private boolean pgpKeySyncEnabled;

    public PrivateKeyRecoveryResult(PGPSecretKeyRing secretKeyRing, @CryptoResultCode int resultCode) {
        super(resultCode, SIGNATURE_EMPTY);
        this.secretKeyRing = secretKeyRing;
    }

    public String getPassword() {
        return password;
    }

    public PGPSecretKeyRing getSecretKeyRing() {
        return secretKeyRing;
    }

    public boolean isPgpKeySyncEnabled() {
        return pgpKeySyncEnabled;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPgpKeySyncEnabled(boolean pgpKeySyncEnabled) {
        this.pgpKeySyncEnabled = pgpKeySyncEnabled;
    }

    /**
     * Takes a plain int, so the CryptoResultCode lint check does not cover values passed here.
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setSecretKeyRing(PGPSecretKeyRing secretKeyRing) {
        this.secretKeyRing = secretKeyRing;
    }
}
