package com.meltarix.android.pgp.keychain;

/**
 * Callback for resulting public keys.
 */
public interface PublicKeySync {

    /**
     * Called when a private key password has been entered.
     */
    void onPasswordEntered(String password, boolean saveSettings, boolean hasAttemptedPreviously, boolean singlePasswordDialog);

    /**
     * If public key synchronization occurs.
     */
    void onKeySync(long fingerprint, boolean syncSucceeded, boolean newKeyFound);

    /**
     * If private key password is not specified
     */
    void onCancelPrivateKeyPassword(boolean saveSettings, boolean privateKeyPasswordSpecified);
}
