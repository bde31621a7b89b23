/*
 * Logs an existing account in again through the OAuth2 login controller, using either a password
 * or an authorization code container. The result is turned into a ChangePasswordStatus. Each
 * constructor sets only one of the two credentials and then runs injection. doCommand takes the
 * code path when the container was set and the password path otherwise.
 */
package com.meltarix.portal.authentication.login

import android.content.Context

import com.meltarix.portal.android.lib.commands.Command
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.authentication.AuthenticationModuleAdapter
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeContainer

import java.net.URISyntaxException

import javax.inject.Inject

import timber.log.Timber

class ChangeOAuthPasswordCommand : Command<ChangePasswordStatus> {

    private val account: AccountInterfaceJava
    /**
     * Only one of password and container is ever set, depending on which constructor built the
     * command.
     */
    private lateinit var password: String
    private lateinit var authorizationCodeContainer: AuthorizationCodeContainer

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var moduleAdapter: AuthenticationModuleAdapter

    @Inject
    lateinit var loginController: OAuth2LoginController

    constructor(account: AccountInterfaceJava, password: String) {
        this.account = account
        this.password = password
        AuthenticationModule.authenticationComponent.inject(this)
    }

    constructor(account: AccountInterfaceJava, authorizationCodeContainer: AuthorizationCodeContainer) {
        this.account = account
        this.authorizationCodeContainer = authorizationCodeContainer
        AuthenticationModule.authenticationComponent.inject(this)
    }

    @Throws(CommandException::class)
    override fun doCommand(): ChangePasswordStatus {
        var status = ChangePasswordStatus.CHANGE_SUCCESSFUL

        try {
            // Checks the container rather than the password, so a command built from a container
            // never touches the unset password.
            if (::authorizationCodeContainer.isInitialized) {
                loginController.login(account, authorizationCodeContainer)
                // Only the code path checks afterwards that the logged-in identity matches the
                // account.
                moduleAdapter.verifyCorrectIdentity(account)
            } else {
                loginController.login(account, account.loginName, password)
            }
        } catch (exp: URISyntaxException) {
            Timber.e(exp, "Could not change password")
            status = ChangePasswordStatus.CHANGE_ERROR
        } catch (e: AutomaticAccountSetupException) {
            Timber.e(e, "Error setting up account.")

            // An unlisted error type, for example 5, falls back to CHANGE_ERROR.
            status = when (e.errorType) {
                0 -> ChangePasswordStatus.WRONG_CREDENTIALS
                8 -> ChangePasswordStatus.USE_AUTH_CODE_GRANT
                4 -> ChangePasswordStatus.CHANGE_ACCOUNT_LOCKED
                else -> ChangePasswordStatus.CHANGE_ERROR
            }
        }
        return status
    }
}
