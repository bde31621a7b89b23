/*
 * Callbacks and accessors through which a UI hands over, skips or reads a private key password.
 */
package com.meltarix.portal.ui.pgp;

public interface PrivateKeyPasswordHandler {

    void onPrivateKeyPasswordEntered(String privateKeyPassword, boolean remember, boolean quit);

    void onNoPrivateKeyPasswordEntered(boolean quit);

    String getPrivateKeyPassword();

    void setPrivateKeyPassword(String password);
}
