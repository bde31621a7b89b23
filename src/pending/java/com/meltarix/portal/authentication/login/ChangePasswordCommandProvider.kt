/*
 * Builds the password-change commands so callers can choose the OAuth password, OAuth
 * authorization-code or legacy-token variant. The class keeps no state of its own.
 */
package com.meltarix.portal.authentication.login

import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeContainer

import dagger.Reusable

/**
 * A provider to get different commands depending on type of token refresh.
 */
@Reusable
class ChangePasswordCommandProvider {

    fun provideOAuthCommand(account: AccountInterfaceJava, password: String): ChangeOAuthPasswordCommand {
        return ChangeOAuthPasswordCommand(account, password)
    }

    fun provideOAuthCommand(
        account: AccountInterfaceJava,
        authorizationCodeContainer: AuthorizationCodeContainer
    ): ChangeOAuthPasswordCommand {
        // Each call returns a new command, and that command injects its own dependencies when it
        // is constructed.
        return ChangeOAuthPasswordCommand(account, authorizationCodeContainer)
    }

    fun provideLegacyTokenCommand(account: AccountInterfaceJava, password: String): ChangeLegacyTokenPasswordCommand {
        return ChangeLegacyTokenPasswordCommand(account, password)
    }
}
