package com.meltarix.portal.authentication.login

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeContainer

/**
 * Interface for automatically setting up an account using OAuthLibrary.
 */
interface AccountSetUpInterface {

    /**
     * Use OAuth authentication to set up a mail account.
     *
     * @param authorizationCodeContainer
     * @throws AutomaticAccountSetupException when setup failed
     * @return Mail Account if sign in finished successfully with valid authorization code
     */
    @Throws(AutomaticAccountSetupException::class)
    suspend fun setUpAccount(authorizationCodeContainer: AuthorizationCodeContainer): Account2
}
