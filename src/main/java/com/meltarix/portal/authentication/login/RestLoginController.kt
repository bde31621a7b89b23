/*
 * Declares two suspending ways to log an account in: one from an authorization code container, one
 * from a username and password; the @Throws lists exist so Java callers see the checked
 * exceptions.
 */
package com.meltarix.portal.authentication.login

import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeContainer
import java.io.IOException
import java.net.URISyntaxException

interface RestLoginController {
    @Throws(AutomaticAccountSetupException::class)
    suspend fun login(
        account: AccountInterfaceJava,
        authorizationCodeContainer: AuthorizationCodeContainer
    )

    /**
     * The password login may also fail with IO, login and URI syntax errors, which the code-based
     * login does not declare.
     */
    @Throws(
        IOException::class,
        AutomaticAccountSetupException::class,
        LoginException::class,
        URISyntaxException::class
    )
    suspend fun login(
        account: AccountInterfaceJava,
        username: String,
        password: String
    )
}
