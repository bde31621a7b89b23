package com.meltarix.android.pgp.keychain;

/**
 * Callback for resulting private key password.
 *
 */
public interface PrivateKeyPasswordHandler {
    /**
     * Returns the previous entered private key password, or null if no password has been entered
     */
    String getPrivateKeyPassword();

    /**
     * Called when a private key password has been entered.
     */
    void onPrivateKeyPasswordEntered(String password,
                                     boolean remember,
                                     boolean hasBrokenPasswordState,
                                     int wrongPasswordCounter,
                                     boolean hasAttemptedPreviously);

    /**
     * If private key password is not specified
     *
     * @param remember specifies whether key password must be remembered
     * @param anySpecified flag that indicates whether user has specified at least one private key password
     */
    void onNoPrivateKeyPasswordEntered(boolean remember, boolean anySpecified);

    /**
     * Set the private key password.
     *
     * @param password private key password
     */
    void setPrivateKeyPassword(String password);
}
