/*
 * Logs an account in with a username and password: it fetches a login token, encrypts it, writes
 * it as the user-info of the account's store and transport URIs, and then verifies the login
 * against the server's /tokenlogin endpoint. The fixed order in login means the account already
 * carries the new URIs when it reaches UasAuthenticator. The provider field decides which URI the
 * token is placed into. Login by authorization code is refused.
 */
package com.meltarix.portal.authentication.login

import android.content.Context

import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.authenticator.EncryptHelper
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.authentication.AuthenticationScope
import com.meltarix.portal.authentication.legacy.setup.Provider
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeContainer
import com.meltarix.portal.authentication.network.UasAuthenticator

import java.io.IOException
import java.net.URI
import java.net.URISyntaxException

import okhttp3.OkHttpClient

import timber.log.Timber

@AuthenticationScope
class LegacyLoginController(private val context: Context, private val okHttpClient: OkHttpClient) : RestLoginController {
    @Throws(IOException::class, LoginException::class, URISyntaxException::class)
    override fun login(account: AccountInterfaceJava, username: String, password: String) {
        storeLoginTokenInAccount(
            account,
            encryptLoginToken(requestLoginToken(account, username, password)),
            provider
        )
        verifyLogin(account)
    }

    override fun login(account: AccountInterfaceJava, authorizationCodeContainer: AuthorizationCodeContainer) {
        throw UnsupportedOperationException("Login with AuthorizationCode is not supported by legacy login")
    }

    @Throws(IOException::class, LoginException::class)
    private fun requestLoginToken(account: AccountInterfaceJava, username: String, password: String): String {
        val loginToken = LoginLogicHelper.createToken(account, username, password)
        // A null token from LoginLogicHelper becomes a LoginException, so callers never receive a
        // null token.
        if (loginToken == null) {
            Timber.e("Could not get logintoken")
            throw LoginException(0, 20)
        }
        return loginToken
    }

    private fun encryptLoginToken(loginToken: String): String {
        return EncryptHelper.getInstance(context).encryptToken(loginToken)
    }

    @Throws(LoginException::class, URISyntaxException::class)
    private fun storeLoginTokenInAccount(
        account: AccountInterfaceJava,
        encryptLoginToken: String,
        provider: Provider?
    ) {
        val providerUriStr = account.storeUri
        // The store URI must be present even when a provider is set, although only the no-provider
        // path parses it.
        if (providerUriStr == null || (providerUriStr.isEmpty())) {
            throw LoginException(1, "providerUri is null")
        }

        if (provider == null) {
            replaceLoginTokenInAccount(account, encryptLoginToken)
        } else {
            val uri = URI(
                provider.incoming.incomingUriTemplate.scheme,
                encryptLoginToken,
                provider.incoming.incomingUriTemplate.host,
                provider.incoming.incomingUriTemplate.port,
                null,
                null,
                null
            )
            account.setStoreUri(uri.toString())
            account.setTransportUri(uri.toString())
        }
    }

    @Throws(LoginException::class, URISyntaxException::class)
    private fun replaceLoginTokenInAccount(account: AccountInterfaceJava, encryptLoginToken: String) {
        val uri = URI(account.storeUri)
        // Only the scheme, host and port of the old URI are kept, so any previous user-info, path
        // or query is replaced or lost.
        val newUri = URI(uri.scheme, encryptLoginToken, uri.host, uri.port, null, null, null)
        account.setStoreUri(newUri.toString())
        account.setTransportUri(newUri.toString())
    }

    @Throws(IOException::class, LoginException::class)
    private fun verifyLogin(account: AccountInterfaceJava) {
        val loginUrl = "https://" + account.uasHost + "/tokenlogin"
        val uasAuthenticator =
            UasAuthenticator(okHttpClient, account, loginUrl, account.loginName, account.restServiceId)
        uasAuthenticator.verifyLogin()
    }

    var provider: Provider? = null
}
