/*
 * Builds password-change commands for an account. Two overloads create the OAuth command, one from
 * a plain password and one from an authorization code container. A third method creates the
 * legacy-token command from a password. Every call returns a new command, and the provider keeps
 * no state between calls.
 */
package com.meltarix.portal.ui.login.reenter

import com.meltarix.portal.account.Account
import com.meltarix.portal.commands.login.ChangeLegacyTokenPasswordCommand
import com.meltarix.portal.commands.login.ChangeOAuthPasswordCommand
import com.meltarix.portal.commands.login.authcodegrant.AuthorizationCodeContainer
import dagger.Reusable

/**
 * Provides relevant [Command]s for changing a user's password.
 */
@Reusable
class ChangePasswordCommandProvider {

    fun provideOAuthCommand(account: Account, password: String): ChangeOAuthPasswordCommand {
        return ChangeOAuthPasswordCommand(account, password)
    }

    fun provideOAuthCommand(
        account: Account,
        authorizationCodeContainer: AuthorizationCodeContainer
    ): ChangeOAuthPasswordCommand {
        return ChangeOAuthPasswordCommand(account, authorizationCodeContainer)
    }

    fun provideLegacyTokenCommand(account: Account, password: String): ChangeLegacyTokenPasswordCommand {
        return ChangeLegacyTokenPasswordCommand(account, password)
    }

}
