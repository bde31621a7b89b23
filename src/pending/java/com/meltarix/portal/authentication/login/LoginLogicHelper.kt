/*
 * Turns an account's brand and credentials into a bare login token. It asks the authentication
 * module's component for a freshly built legacy authenticator, posts the credentials through it,
 * and removes the token URN prefix from the result.
 */
package com.meltarix.portal.authentication.login

import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.authentication.login.legacy.LegacyTokenAuthenticator
import java.io.IOException

object LoginLogicHelper {

    @Throws(IOException::class)
    fun createToken(account: AccountInterfaceJava, email: String, password: String): String? {
        // The account stores its brand as an integer, so it is mapped back to the enum before
        // choosing the server.
        val accountBrand: AccountBrand = AccountBrand.getFromInt(account.brand)
        return createToken(
            AuthenticationModule.authenticationComponent.provideTokenAuthenticatorProvider().provideTokenAuthenticator(),
            email,
            password,
            accountBrand
        )
    }

    @Throws(IOException::class)
    private fun createToken(
        authenticator: LegacyTokenAuthenticator,
        email: String,
        password: String,
        accountBrand: AccountBrand
    ): String? {
        val result: String? = authenticator.authenticate(accountBrand, email, password)
        // The authenticator prepends this exact prefix, so removing it leaves the raw token; a
        // null result passes through unchanged.
        return result?.replace("urn:password:mobiletoken:", "")
    }
}
