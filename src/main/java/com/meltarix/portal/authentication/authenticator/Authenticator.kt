/*
 * Acts as the app's Android account authenticator, handing out access tokens for system accounts
 * that map to app accounts. A token request first passes a caller-UID check. It then either loads
 * a legacy token through the module adapter, or reads the encrypted refresh token from the
 * account's user data, decrypts it, exchanges it through a brand-specific OAuth2 authenticator and
 * stores any new refresh token encrypted again. Each failure on that path becomes an
 * AuthenticationException with a numeric code, which getAuthToken turns into the result bundle.
 * Adding an account only returns the login activity intent.
 */
package com.meltarix.portal.authentication.authenticator

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.content.Context
import android.os.Bundle

import com.meltarix.portal.android.lib.authenticator.AuthenticationException
import com.meltarix.portal.android.lib.authenticator.EncryptHelper
import com.meltarix.portal.android.lib.authenticator.keymanager.EncryptionKeyManager
import com.meltarix.portal.android.lib.oauth2.OAuth2Authenticator
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.authentication.AuthenticationModuleAdapter
import com.meltarix.portal.authentication.login.authcodegrant.OAuth2AuthenticatorFactory

import java.io.IOException
import java.security.GeneralSecurityException

import org.dmfs.httpessentials.exceptions.ProtocolError
import org.dmfs.httpessentials.exceptions.ProtocolException
import org.dmfs.oauth2.client.OAuth2AccessToken
import org.dmfs.oauth2.client.errors.TokenRequestError

import timber.log.Timber

/**
 * The constructor is private, so instances come from newInstance, which resolves the system
 * account manager and the encryption helper from the context, or from testInstance, which takes
 * both as arguments.
 */
class Authenticator private constructor(
        appContext: Context,
        private val encryptHelper: EncryptHelper,
        private val moduleAdapter: AuthenticationModuleAdapter,
        private val accountManager: AccountManager,
        private val oAuth2AuthenticatorFactory: OAuth2AuthenticatorFactory,
        private val androidSystemAccountManager: android.accounts.AccountManager
) : AbstractAccountAuthenticator(appContext) {

    /**
     * Property editing, token labels, credential updates and credential confirmation are not
     * supported, and each of them throws UnsupportedOperationException.
     */
    override fun editProperties(
            response: AccountAuthenticatorResponse,
            accountType: String): Bundle {
        throw UnsupportedOperationException()
    }

    /**
     * Reports every feature query as unsupported: the result is false whatever account or feature
     * list is passed.
     */
    override fun hasFeatures(
            response: AccountAuthenticatorResponse,
            account: Account,
            features: Array<String>): Bundle {
        val result = Bundle()
        result.putBoolean(android.accounts.AccountManager.KEY_BOOLEAN_RESULT, false)
        return result
    }

    override fun getAuthTokenLabel(authTokenType: String): String {
        throw UnsupportedOperationException()
    }

    /**
     * Creates no account itself and ignores its arguments. It returns the login activity intent
     * under KEY_INTENT, so the account manager framework starts that screen.
     */
    override fun addAccount(
            response: AccountAuthenticatorResponse,
            accountType: String,
            authTokenType: String,
            requiredFeatures: Array<String>,
            options: Bundle): Bundle {
        val bundle = Bundle()
        val intent = moduleAdapter.getLoginActivityIntent()
        bundle.putParcelable(android.accounts.AccountManager.KEY_INTENT, intent)
        return bundle
    }

    override fun updateCredentials(
            response: AccountAuthenticatorResponse,
            account: Account,
            authTokenType: String,
            loginOptions: Bundle): Bundle {
        throw UnsupportedOperationException()
    }

    override fun confirmCredentials(
            response: AccountAuthenticatorResponse,
            account: Account,
            options: Bundle): Bundle {
        throw UnsupportedOperationException()
    }

    /**
     * Works in a fixed order: UID check, app account lookup, then the branch chosen by
     * authTokenType. Any AuthenticationException from these steps is logged, recorded as a
     * breadcrumb and returned in its bundle form instead of propagating.
     */
    override fun getAuthToken(response: AccountAuthenticatorResponse, systemAccount: Account, authTokenType: String, loginOptions: Bundle): Bundle {
        try {
            assertAccessRights(loginOptions)

            // A system account with no matching app account fails with code 7 before any token is
            // read.
            val account = accountManager.getAccountByAndroidAccount(systemAccount)
                    ?: throw AuthenticationException(7, "No matching account found")


            // Only an exact match on legacy_coms takes the legacy branch, which is delivered with
            // expiry 0. Every other type takes the OAuth2 path and is passed on to the token
            // request.
            if (AUTH_TYPE_LEGACY == authTokenType) {
                val legacyAccessToken = moduleAdapter.getLegacyAccessToken(systemAccount, account)
                moduleAdapter.addBreadCrumb("Loaded legacy access token", "Authentication")
                return buildBundle(systemAccount, legacyAccessToken, 0L)
            } else {
                // The factory is keyed by the account's brand value, so the refresh goes through
                // the authenticator for that brand.
                val oauth2Authenticator = oAuth2AuthenticatorFactory.getOauth2Authenticator(account.brand.value)
                val oAuthRefreshToken = getOAuthRefreshToken(systemAccount)
                moduleAdapter.addBreadCrumb("Loaded current oAuth2 refresh token", "Authentication")
                val accessToken = refreshAccessToken(systemAccount, authTokenType, oAuthRefreshToken, oauth2Authenticator)
                moduleAdapter.addBreadCrumb("Loaded new oAuth2 access token", "Authentication")
                // The expiry delivered is the timestamp of the new access token's expiration date.
                return buildBundle(systemAccount, accessToken.accessToken().toString(), accessToken.expirationDate().timestamp)
            }
        } catch (e: AuthenticationException) {
            Timber.e(e)
            moduleAdapter.addBreadCrumb("Failed to provide access token, " + e.message, "Authentication")
            return e.toBundle()!!
        }
    }

    /**
     * Every failure here uses code 9 with an invalid_grant prefix. The checks run in this order:
     * the cleared sentinel, so that marker is never passed to decryption, then a missing value,
     * then any exception during decryption, then a null decryption result.
     */
    @Throws(AuthenticationException::class)
    private fun getOAuthRefreshToken(systemAccount: Account): String {

        val refreshTokenEncrypted: String? = androidSystemAccountManager.getUserData(systemAccount, KEY_REFRESH_TOKEN)

        if (CLEARED_TOKEN == refreshTokenEncrypted) {
            throw AuthenticationException(9, "invalid_grant: Refresh token cleared")
        }

        if (refreshTokenEncrypted == null) {
            throw AuthenticationException(9, "invalid_grant: Refresh token null before decryption")
        }

        val refreshToken: String?
        try {
            refreshToken = encryptHelper.decryptBase64Unsafe(refreshTokenEncrypted)
        } catch (e: Exception) {
            Timber.e(e, "decrypt token problem ")
            throw AuthenticationException(9, "invalid_grant: Perm.NOT_DECIPHERABLE " + e.message)
        }

        if (refreshToken == null) {
            throw AuthenticationException(9, "invalid_grant: Refresh token null after decryption")
        }

        return refreshToken
    }

    /**
     * Failures map to codes: token request errors give 9, IO and protocol errors give 3, protocol
     * exceptions give 5, and encryption failures while saving give 9.
     */
    @Throws(AuthenticationException::class, EncryptionKeyManager.KeySaveFailedException::class)
    private fun refreshAccessToken(account: Account,
                                   authTokenType: String,
                                   refreshToken: String,
                                   oAuth2Authenticator: OAuth2Authenticator): OAuth2AccessToken {
        try {
            val newAccessToken = oAuth2Authenticator.getAccessToken(refreshToken, authTokenType)
            // A new refresh token in the response replaces the stored one. Without one, the stored
            // token is left unchanged and is used again on the next request.
            if (newAccessToken.hasRefreshToken()) {

                // Encrypting before saving keeps the user data in the form that
                // getOAuthRefreshToken decrypts on the next request.
                val encryptedRefreshToken = encryptHelper.encryptBase64Unsafe(newAccessToken.refreshToken().toString())
                androidSystemAccountManager.setUserData(account, KEY_REFRESH_TOKEN, encryptedRefreshToken)
                moduleAdapter.addBreadCrumb("Saved new refresh token", "Authentication")
            }

            return newAccessToken
        } catch (e: TokenRequestError) {
            val description = e.description()
            // A description containing Perm.INVALID_GRANT logs only a warning, and any other
            // description logs an error. Both cases throw code 9 with the message and description
            // joined by a colon.
            if (description != null && description.contains("Perm.INVALID_GRANT")) {
                Timber.w("TokenRequestError while refreshing an access token. Refresh token is invalid:  ${e.message}:${e.description()}")
            } else {
                Timber.e(e, "TokenRequestError while refreshing an access token")
            }
            throw AuthenticationException(9, e.message + ":" + e.description())
        } catch (e: IOException) {
            // The fail helpers return Nothing, so each catch branch ends in a throw and the
            // function needs no return after the try.
            failWithIOException(e, "Error while refreshing an access token")
        } catch (e: ProtocolError) {
            failWithProtocolError(e, "Error while refreshing an access token")
        } catch (e: ProtocolException) {
            failWithProtocolException(e, "Error while refreshing an access token")
        } catch (e: GeneralSecurityException) {
            failWithGeneralSecurityException(e, "Error while storing the new refresh token")
        }

    }

    @Throws(AuthenticationException::class)
    private fun assertAccessRights(loginOptions: Bundle) {
        // Only requests from this app's own UID get a token. Bundle.getInt yields 0 when the key
        // is absent, so a bundle without the caller UID fails unless the process itself runs as
        // UID 0. For example, caller 10123 against own UID 10087 throws code 6.
        if (loginOptions.getInt(android.accounts.AccountManager.KEY_CALLER_UID) != android.os.Process.myUid()) {
            Timber.e("Auth token request from unauthorized uid %d", loginOptions.getInt(android.accounts.AccountManager.KEY_CALLER_UID))
            throw AuthenticationException(6, "Calling process UID not authorized to get auth token.")
        }
    }

    @Throws(AuthenticationException::class)
    private fun failWithGeneralSecurityException(e: GeneralSecurityException, message: String): Nothing {
        Timber.e(e, message)
        throw AuthenticationException(9, "invalid_grant: Perm.NOT_DECIPHERABLE " + e.message)
    }

    @Throws(AuthenticationException::class)
    private fun failWithIOException(e: IOException, message: String): Nothing {
        Timber.e(e, message)
        throw AuthenticationException(3, "Failed with " + e::class.simpleName + ": " + e.message)
    }

    @Throws(AuthenticationException::class)
    private fun failWithProtocolError(e: ProtocolError, message: String): Nothing {
        Timber.e(e, message)
        throw AuthenticationException(3, "Failed with " + e::class.simpleName + ": " + e.message)
    }

    @Throws(AuthenticationException::class)
    private fun failWithProtocolException(e: ProtocolException, message: String): Nothing {
        Timber.e(e, message)
        throw AuthenticationException(5, "Failed with " + e::class.simpleName + ": " + e.message)
    }

    /**
     * Packs the account name, account type and token, plus the expiry under the
     * android.accounts.expiry key; legacy tokens pass 0 there.
     */
    private fun buildBundle(systemAccount: Account, accessToken: String, tokenExpirationTime: Long): Bundle {
        val result = Bundle()
        result.putString(android.accounts.AccountManager.KEY_ACCOUNT_NAME, systemAccount.name)
        result.putString(android.accounts.AccountManager.KEY_ACCOUNT_TYPE, systemAccount.type)
        result.putString(android.accounts.AccountManager.KEY_AUTHTOKEN, accessToken)
        result.putLong("android.accounts.expiry", tokenExpirationTime)
        Timber.i("Deliver token for %s", systemAccount)
        return result
    }

    companion object {
        const val PREF_CLEAN_REFRESH_TOKEN = "com.meltarix.android.clean_refresh_token"
        const val PREF_IS_CLEANING_NEEDED = ".should_clean_refresh_token"
        /**
         * User-data key for the encrypted refresh token: getOAuthRefreshToken reads it and
         * refreshAccessToken overwrites it.
         */
        const val KEY_REFRESH_TOKEN = "refresh_token"
        /**
         * Stored under the refresh-token key, this value makes the next request fail with code 9
         * without any decryption.
         */
        const val CLEARED_TOKEN = "cleared_token"

        const val AUTH_TYPE_LEGACY = "legacy_coms"

        /**
         * Builds the production instance, taking the system account manager and the encryption
         * helper from the given context.
         */
        internal fun newInstance(
                appContext: Context,
                moduleAdapter: AuthenticationModuleAdapter,
                accountManager: AccountManager,
                oAuth2AuthenticatorFactory: OAuth2AuthenticatorFactory
        ): Authenticator {
            val systemAccountManager = android.accounts.AccountManager.get(appContext)
            val encryptHelper = EncryptHelper.getInstance(appContext)
            return Authenticator(appContext, encryptHelper, moduleAdapter, accountManager, oAuth2AuthenticatorFactory, systemAccountManager)
        }

        /**
         * Lets the caller supply the encryption helper and the system account manager instead of
         * resolving them from the context.
         */
        internal fun testInstance(
                appContext: Context,
                encryptHelper: EncryptHelper,
                moduleAdapter: AuthenticationModuleAdapter,
                accountManager: AccountManager,
                oAuth2AuthenticatorFactory: OAuth2AuthenticatorFactory,
                androidSystemAccountManager: android.accounts.AccountManager
        ): Authenticator {
            return Authenticator(appContext, encryptHelper, moduleAdapter, accountManager, oAuth2AuthenticatorFactory, androidSystemAccountManager)
        }
    }
}
