package com.meltarix.portal.commands.login;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.LoginException;
import com.meltarix.portal.commands.login.authcodegrant.AuthorizationCodeContainer;

import java.io.IOException;
import java.net.URISyntaxException;

/**
 * Two login paths for an account: password credentials, and an OAuth2 authorization code grant.
 * The code path declares no IOException or LoginException, so callers handle a narrower set of
 * failures.
 */
public interface RestLoginController {

    /**
     * Logs in with username and password.
     *
     * @param account  Account
     * @param username username
     * @param password password
     */
    void login(Account account, String username, String password) throws IOException,
            AutomaticAccountSetupException, URISyntaxException, LoginException;

    /**
     * Logs in with an authorization code grant.
     *
     * @param account       Account
     * @param codeContainer authorization code data
     */
    void login(Account account, AuthorizationCodeContainer codeContainer) throws AutomaticAccountSetupException,
            URISyntaxException;
}
