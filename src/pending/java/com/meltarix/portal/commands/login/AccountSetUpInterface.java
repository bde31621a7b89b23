/*
 * Builds an Account for a login from either a password or an authorization code container, and
 * fails with AutomaticAccountSetupException.
 */
package com.meltarix.portal.commands.login;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.commands.login.authcodegrant.AuthorizationCodeContainer;

public interface AccountSetUpInterface {
    Account setUpAccount(String username, String password) throws AutomaticAccountSetupException;

    Account setUpAccount(String username, AuthorizationCodeContainer authorizationCodeContainer) throws AutomaticAccountSetupException;
}
