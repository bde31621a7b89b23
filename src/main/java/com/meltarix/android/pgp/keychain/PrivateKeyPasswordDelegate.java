/*
 * Keeps one account's private key password in memory, backed by the account's KeyManager store,
 * which holds it encrypted through EncryptHelper. The first read loads and decrypts the stored
 * bytes and caches the result. Entering a password caches it, and saves it only when remember is
 * set. Setting a password always writes to the store, passing null through when the password is
 * null.
 */
package com.meltarix.android.pgp.keychain;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meltarix.android.pgp.controller.key.KeyManager;
import com.meltarix.portal.android.lib.authenticator.EncryptHelper;

public class PrivateKeyPasswordDelegate implements PrivateKeyPasswordHandler {

    @NonNull
    private final Context context;
    /**
     * Cache shared by every method here. Null means nothing has been loaded or entered yet, so
     * getPrivateKeyPassword keeps asking the store until the store returns bytes.
     */
    private String privateKeyPassword = null;
    private final EncryptHelper encryptHelper;
    @NonNull
    private final KeyManager keyManager;

    public PrivateKeyPasswordDelegate(@NonNull Context context, long accountId) {
        this.context = context;
        keyManager = KeyManager.fromAccountId(accountId);
        encryptHelper = EncryptHelper.getInstance(context);
    }

    public PrivateKeyPasswordDelegate(@NonNull Context context, long accountId, String privateKeyPassword) {
        this(context, accountId);
        this.privateKeyPassword = privateKeyPassword;
    }

    public long getAccountId() {
        return keyManager.getAccountId();
    }

    @Override
    public String getPrivateKeyPassword() {
        if (privateKeyPassword == null) {
            byte[] privateKeyPasswordBytes = keyManager.getPrivateKeyPassword(context);
            if (privateKeyPasswordBytes != null) {
                privateKeyPassword = EncryptHelper.getInstance(context).decrypt(privateKeyPasswordBytes);
            }
        }
        return privateKeyPassword;
    }

    @Override
    public void onPrivateKeyPasswordEntered(String password,
                                            boolean remember,
                                            boolean hasBrokenPasswordState,
                                            int wrongPasswordCounter,
                                            boolean savedPreviously) {
        // Only a remembered password is written to the store; otherwise it lives only in this
        // instance's cache. The state flags and the counter are not used by this implementation.
        if (remember) {
            keyManager.savePrivateKeyPassword(context, encryptHelper.encrypt(password));
        }
        privateKeyPassword = password;
    }

    @Override
    public void onNoPrivateKeyPasswordEntered(boolean remember, boolean anySpecified) {
        //Do nothing
    }

    @Override
    public void setPrivateKeyPassword(String password) {
        keyManager.savePrivateKeyPassword(context, password != null ? encryptHelper.encrypt(password) : null);
        privateKeyPassword = password;
    }
}
