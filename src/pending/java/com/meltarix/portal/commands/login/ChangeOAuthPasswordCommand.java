/*
 * Re-authenticates an existing account either with a password or with an authorization code, and
 * turns login failures of the two caught kinds into a ChangePasswordStatus instead of throwing
 * them. Each constructor injects its dependencies at once, so doCommand can run straight away.
 * Which branch runs depends only on whether a code container was given.
 */
package com.meltarix.portal.commands.login;

import android.content.Context;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.commands.Command;
import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.commands.login.authcodegrant.AuthorizationCodeContainer;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.ui.login.reenter.ChangePasswordStatus;

import java.net.URISyntaxException;

import timber.log.Timber;

public class ChangeOAuthPasswordCommand implements Command<ChangePasswordStatus>{
    OAuth2LoginController loginController;
    Context context;
    CorrectLoginIdentityVerifier correctLoginIdentityVerifier;
    private final Account account;
    private String password;
    private AuthorizationCodeContainer authorizationCodeContainer;

    public ChangeOAuthPasswordCommand(Account account, String password) {
        this.account = account;
        this.password = password;
        ComponentProvider.getApplicationComponent().inject(this);
    }

    public ChangeOAuthPasswordCommand(Account account, AuthorizationCodeContainer authorizationCodeContainer) {
        this.account = account;
        this.authorizationCodeContainer = authorizationCodeContainer;
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public ChangePasswordStatus doCommand() throws CommandException {
        // Starts as success and is overwritten only in the catch blocks, so any login that returns
        // normally yields CHANGE_SUCCESSFUL.
        ChangePasswordStatus status = ChangePasswordStatus.CHANGE_SUCCESSFUL;
        try {
            // The identity check runs only on the code path and only after login returned. The
            // password path logs in with the account's stored login name.
            if(authorizationCodeContainer != null) {
                loginController.login(account, authorizationCodeContainer);
                correctLoginIdentityVerifier.verifyCorrectIdentity(account);
            } else {
                loginController.login(account, account.getLoginName(), password);
            }

        } catch (URISyntaxException e) {
            Timber.e(e, "Could not change password");
            status = ChangePasswordStatus.CHANGE_ERROR;
        } catch (AutomaticAccountSetupException e) {
            Timber.e(e, "Error setting up account.");
            // Three setup types get their own statuses and every other type becomes CHANGE_ERROR.
            // For example, TYPE_USER_LOCKED (4) gives CHANGE_ACCOUNT_LOCKED, while
            // TYPE_NETWORK_ERROR (1) falls through to CHANGE_ERROR.
            status = e.getErrorType() == AutomaticAccountSetupException.TYPE_USER_LOCKED ? ChangePasswordStatus.CHANGE_ACCOUNT_LOCKED :
                    e.getErrorType() == AutomaticAccountSetupException.TYPE_USE_AUTHORIZATION_CODE_GRANT ? ChangePasswordStatus.USE_AUTH_CODE_GRANT:
                            e.getErrorType() == AutomaticAccountSetupException.TYPE_WRONG_CREDENTIALS ? ChangePasswordStatus.WRONG_CREDENTIALS
                                    : ChangePasswordStatus.CHANGE_ERROR;
        }

        return status;
    }
}
