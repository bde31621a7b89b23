/*
 * Holds one account's private key password in memory, backed by encrypted storage in that
 * account's KeyManager through EncryptHelper. The constructor injects the context before it builds
 * the EncryptHelper from it. getPrivateKeyPassword loads and decrypts the stored value on first
 * use and then caches it. A password entered through the dialog callback is persisted only when
 * remember is true, while setPrivateKeyPassword always writes storage.
 */
package com.meltarix.portal.ui.pgp;

import android.content.Context;

import com.meltarix.android.pgp.controller.key.KeyManager;
import com.meltarix.portal.android.lib.authenticator.EncryptHelper;
import com.meltarix.portal.injection.ComponentProvider;

import javax.inject.Inject;

public class PrivateKeyPasswordDelegate implements PrivateKeyPasswordHandler {

    private final KeyManager keyManager;

    @Inject
    Context context;

    private String privateKeyPassword;

    private final EncryptHelper encryptHelper;

    public PrivateKeyPasswordDelegate(long accountId) {
        privateKeyPassword = null;
        // Must run before EncryptHelper.getInstance(context) below, because context is null until
        // injection sets it.
        ComponentProvider.getApplicationComponent().inject(this);
        keyManager = KeyManager.fromAccountId(accountId);
        encryptHelper = EncryptHelper.getInstance(context);
    }

    public PrivateKeyPasswordDelegate(long accountId, String password) {
        this(accountId);
        privateKeyPassword = password;
    }

    @Override
    public void onPrivateKeyPasswordEntered(String privateKeyPassword, boolean remember, boolean quit) {
        if (remember) {
            keyManager.savePrivateKeyPassword(context, encryptHelper.encrypt(privateKeyPassword));
        }
        this.privateKeyPassword = privateKeyPassword;
    }

    @Override
    public void onNoPrivateKeyPasswordEntered(boolean quit) {
    }

    @Override
    public String getPrivateKeyPassword() {
        if (privateKeyPassword == null) {
            // When nothing is stored, the field stays null, so the storage lookup repeats on every
            // call until a password is set.
            byte[] keyPass = keyManager.getPrivateKeyPassword(context);
            if (keyPass != null) {
                privateKeyPassword = EncryptHelper.getInstance(context).decrypt(keyPass);
            }
        }
        return privateKeyPassword;
    }

    @Override
    public void setPrivateKeyPassword(String password) {
        // A null password stores null instead of encrypting it, which clears the saved value
        // alongside the cached one.
        keyManager.savePrivateKeyPassword(context, password != null ? encryptHelper.encrypt(password) : null);
        privateKeyPassword = password;
    }

    public long getAccountId() {
        return keyManager.getAccountId();
    }
}
