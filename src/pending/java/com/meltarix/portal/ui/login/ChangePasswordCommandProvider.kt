/*
 * Builds password-change commands for an account. It offers an OAuth command made from a typed
 * password or from an authorization code container, and a legacy token command made from a
 * password. It holds no state and is injectable, so ChangePasswordViewModel receives commands
 * through it.
 */
package com.meltarix.portal.ui.login

import com.meltarix.portal.account.Account
import com.meltarix.portal.commands.login.ChangeLegacyTokenPasswordCommand
import com.meltarix.portal.commands.login.ChangeOAuthPasswordCommand
import com.meltarix.portal.commands.login.authcodegrant.AuthorizationCodeContainer

import javax.inject.Inject

internal class ChangePasswordCommandProvider @Inject constructor() {

    fun provideOAuthCommand(account: Account, password: String): ChangeOAuthPasswordCommand =
        ChangeOAuthPasswordCommand(account, password)

    /**
     * ChangePasswordViewModel uses this overload after an authorization code redirect instead of a
     * typed password.
     */
    fun provideOAuthCommand(account: Account, authorizationCodeContainer: AuthorizationCodeContainer): ChangeOAuthPasswordCommand =
        ChangeOAuthPasswordCommand(account, authorizationCodeContainer)

    fun provideLegacyTokenCommand(account: Account, password: String): ChangeLegacyTokenPasswordCommand =
        ChangeLegacyTokenPasswordCommand(account, password)
}
