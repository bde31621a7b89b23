/*
 * Logs an account in with username and password. It fetches a login token, encrypts it, writes it
 * as the user-info part of the account's store and transport URIs, and then checks the login with
 * UasAuthenticator. A provider set beforehand through setProvider decides whether scheme, host and
 * port come from its template or from the account's current store URI. The authorization-code
 * overload always throws UnsupportedOperationException.
 */
package com.meltarix.portal.commands.login;

import android.content.Context;
import android.text.TextUtils;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.LoginException;
import com.meltarix.portal.android.lib.authenticator.EncryptHelper;
import com.meltarix.portal.commands.login.authcodegrant.AuthorizationCodeContainer;
import com.meltarix.portal.helper.LoginLogicHelper;
import com.meltarix.portal.network.auth.UasAuthenticator;
import com.meltarix.portal.ui.login.legacy.setup.Provider;

import dagger.Reusable;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import timber.log.Timber;

@Reusable
class LegacyLoginController implements RestLoginController{
    private final Context context;
    private Provider provider;

    LegacyLoginController(Context context) {
        this.context = context;
    }

    @Override
    public void login(Account account, String username, String password) throws IOException, URISyntaxException, LoginException {
        String rawLoginToken = requestLoginToken(account, username, password);
        String encryptedLoginToken = encryptLoginToken(rawLoginToken);

        // Both branches write one URI to store and transport alike, before verification. A failed
        // verifyLogin therefore leaves the new token in the account.
        if (provider != null) {
            storeLoginTokenInAccount(account, encryptedLoginToken);
        } else {
            replaceLoginTokenInAccount(account, encryptedLoginToken);
        }
        verifyLogin(account);
    }

    @Override
    public void login(Account account, AuthorizationCodeContainer authorizationCodeContainer) {
        throw new UnsupportedOperationException("Login with AuthorizationCode is not supported by legacy login");
    }

    private String requestLoginToken(Account account, String username, String password) throws IOException, LoginException {
        String token = LoginLogicHelper.createToken(account, username, password);
        if(token == null) {
            Timber.e("Could not get logintoken");
            // A null token becomes a LoginException here, so nothing after this step sees null.
            throw new LoginException(0, 20);
        }
        return token;
    }

    private String encryptLoginToken(String rawLoginToken) {
        return EncryptHelper.getInstance(context).encryptToken(rawLoginToken);
    }

    private void storeLoginTokenInAccount(Account account, String encryptedToken) throws URISyntaxException, LoginException {
        // The check is on the account's store URI even in this branch, where only the provider
        // template feeds the new URI.
        if(TextUtils.isEmpty(account.getStoreUri())){
            throw new LoginException(1, "providerUri is null");
        }
        URI newUri = new URI(provider.getIncomingUriTemplate().getScheme(), encryptedToken,
                provider.getIncomingUriTemplate().getHost(),
                provider.getIncomingUriTemplate().getPort(), null, null, null);
        account.setStoreUri(newUri.toString());
        account.setTransportUri(newUri.toString());
    }

    private void replaceLoginTokenInAccount(Account account, String encryptedToken)throws URISyntaxException, LoginException {
        if(TextUtils.isEmpty(account.getStoreUri())){
            throw new LoginException(1, "storeUri is empty");
        }
        URI uri = new URI(account.getStoreUri());
        URI newUri = new URI(uri.getScheme(), encryptedToken,
                uri.getHost(), uri.getPort(), null, null, null);
        account.setStoreUri(newUri.toString());
        account.setTransportUri(newUri.toString());
    }

    private void verifyLogin(Account account) throws IOException, LoginException {
        UasAuthenticator uasAuthenticator = new UasAuthenticator(account, account.getUasHost(), account.getLoginName(), account.getRestServiceId());
        uasAuthenticator.verifyLogin();
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }
}
