package com.meltarix.portal.authentication.login

import com.meltarix.portal.android.lib.authenticator.EncryptHelper
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.authentication.AuthenticationModuleAdapter
import com.meltarix.portal.authentication.appmon.AuthAppMonEvents
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeContainer
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeGrantHandler
import com.meltarix.portal.authentication.login.authcodegrant.OAuth2AuthenticatorFactory

import dagger.Lazy

import java.io.IOException
import java.net.URI
import java.security.GeneralSecurityException

import org.dmfs.httpessentials.exceptions.ProtocolError
import org.dmfs.httpessentials.exceptions.ProtocolException
import org.dmfs.httpessentials.exceptions.ServerErrorException
import org.dmfs.oauth2.client.OAuth2AccessToken

import timber.log.Timber

/**
 * Uses the OAuth2 implementation to perform a login
 */
class OAuth2LoginController(
    private val authorizationCodeGrantHandler: Lazy<AuthorizationCodeGrantHandler>,
    private val oAuth2AuthenticatorFactory: OAuth2AuthenticatorFactory,
    private val encryptHelper: EncryptHelper,
    private val authenticationModuleAdapter: AuthenticationModuleAdapter,
    private val deleteOAuthRefreshTokenUseCase: DeleteOAuthRefreshTokenUseCase
) {

    /**
     * Logs in by exchanging an authorization code for a refresh and access token.
     *
     * @param authorizationCodeContainer an AuthorizationCodeContainer which holds the authorization code, the account brand and the redirect uri.
     * @throws AutomaticAccountSetupException see [AutomaticAccountSetupException.reason].
     */
    fun codeGrantLogin(authorizationCodeContainer: AuthorizationCodeContainer): LoginResult.OAuth2Login {
        try {
            // The authenticator is chosen per brand, so each brand talks to its own OAuth2
            // endpoint.
            val loginHandler = oAuth2AuthenticatorFactory.getOauth2Authenticator(authorizationCodeContainer.accountBrand.value)
            // The code verifier must come from the same grant handler that started the
            // authorization, or the exchange cannot match the original challenge.
            val accessToken = loginHandler.loginWithAuthorizationCode(
                authorizationCodeContainer.authorizationCode,
                URI.create(authorizationCodeContainer.redirectUri),
                authorizationCodeGrantHandler.get().codeVerifier,
                ""
            )
            // Sent only after the exchange succeeds; encoding can still fail afterwards with an
            // IllegalStateException, which none of these handlers catch.
            authenticationModuleAdapter.sendEvent(AuthAppMonEvents.OAUTH_2FA_LOGIN_SUCCESS)
            return LoginResult.OAuth2Login(authorizationCodeContainer.accountBrand, encodeToken(accessToken))
        } catch (ex: ProtocolError) {
            // Login data was wrong.
            Timber.e(ex, "Error during Auth Code Login")
            authenticationModuleAdapter.sendEvent(AuthAppMonEvents.OAUTH_2FA_WRONG_CREDENTIALS)
            // ProtocolError must be caught before ProtocolException, since the wrong-credentials
            // event is reported only here.
            throw AutomaticAccountSetupException(ex)
        } catch (ex: IOException) {
            // Network failures are wrapped without an event.
            throw AutomaticAccountSetupException(ex)
        } catch (ex: ProtocolException) {
            // Only server errors carry an HTTP status, which is attached to the event.
            if (ex is ServerErrorException) {
                authenticationModuleAdapter.sendEvent(AuthAppMonEvents.OAUTH_2FA_SERVER_ERROR, ex.status().toString())
            } else {
                authenticationModuleAdapter.sendEvent(AuthAppMonEvents.OAUTH_2FA_LOGIN_GENERIC)
            }
            throw AutomaticAccountSetupException(ex)
        } catch (ex: GeneralSecurityException) {
            // Unrecoverable error because token can be lost by this exception. User data is corrupted.
            Timber.e(ex, "Error while storing the encrypted token")
            // Every failure path wraps the cause in AutomaticAccountSetupException so callers
            // handle a single type.
            authenticationModuleAdapter.sendEvent(AuthAppMonEvents.USER_ACCOUNT_CORRUPTED)
            throw AutomaticAccountSetupException(ex)
        }
    }

    /**
     * An encryption result of null becomes an IllegalStateException instead of storing an empty
     * token.
     */
    private fun encodeToken(accessToken: OAuth2AccessToken): String {
        val refreshToken = encryptHelper.encryptBase64Unsafe(accessToken.refreshToken().toString())
        return refreshToken ?: throw IllegalStateException("Failed to encrypt token")
    }

    /**
     * Removes the stored refresh token for this brand and address.
     */
    fun deleteRefreshToken(brand: AccountBrand, email: String) {
        deleteOAuthRefreshTokenUseCase.invoke(brand, email)
    }

    companion object {

        /**
         * Checks if an email address may be an alias for gmx.com. If this is the case, the email should be fully qualified during
         * login
         */
        internal fun isPossibleGmxComAlias(email: String) =
            email.endsWith("@gmx.com") || email.endsWith("@gmx.us") || email.endsWith("@gmx.tm")
    }
}
