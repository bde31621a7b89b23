/*
 * Logs an existing account in again through the legacy login controller with a new password. The
 * outcome is turned into a ChangePasswordStatus rather than thrown.
 */
package com.meltarix.portal.authentication.login

import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.commands.Command
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.authentication.AuthenticationModule

import java.net.URISyntaxException

import javax.inject.Inject

import timber.log.Timber

class ChangeLegacyTokenPasswordCommand(
    private var account: AccountInterfaceJava,
    private var password: String
) : Command<ChangePasswordStatus> {

    init {
        AuthenticationModule.authenticationComponent.inject(this)
    }

    @Inject
    internal lateinit var loginController: LegacyLoginController

    override fun doCommand(): ChangePasswordStatus {
        // Stays CHANGE_SUCCESSFUL unless one of the two caught exceptions replaces it.
        var status = ChangePasswordStatus.CHANGE_SUCCESSFUL
        try {
            // Uses the account's own login name together with the supplied password.
            loginController.login(account, account.loginName, password)
        } catch (exp: URISyntaxException) {
            Timber.e(exp, "Could not change password")
            status = ChangePasswordStatus.CHANGE_ERROR
        } catch (e: LoginException) {
            Timber.e(e, "Error setting up account.")
            // Reason 21 means the account is locked
            status = if (e.reason == 21) {
                ChangePasswordStatus.CHANGE_ACCOUNT_LOCKED
            } else {
                ChangePasswordStatus.CHANGE_ERROR
            }
        }
        return status
    }
}
