/*
 * Revokes an account's stored OAuth refresh token at the brand's token endpoint. It reads the
 * encrypted token from the system account data, decrypts it, and sends an HTTP DELETE carrying it
 * in a header. A missing or undecryptable token, or a network failure, is logged and ends the call
 * without throwing.
 */
package com.meltarix.portal.authentication.login

import com.meltarix.portal.android.lib.authenticator.EncryptHelper
import com.meltarix.portal.android.lib.authenticator.oauth2client.JsonOAuth2ClientFactoryFactory
import com.meltarix.portal.android.lib.network.StandardHttpClient
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.account.manager.SystemAccountManager

import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request

import timber.log.Timber

class DeleteOAuthRefreshTokenUseCase(
    private val jsonOAuth2ClientFactoryFactory: JsonOAuth2ClientFactoryFactory,
    @StandardHttpClient private val okHttpClient: OkHttpClient,
    private val systemAccountManager: SystemAccountManager,
    private val encryptHelper: EncryptHelper
) {

    /**
     * The endpoint is resolved before the token is read. The same refresh_token name serves both
     * as the account data key and as the request header.
     */
    operator fun invoke(brand: AccountBrand, email: String) {
        val oAuth2ClientFactory = jsonOAuth2ClientFactoryFactory.oAuth2ClientFactory(brand.value)
        val endpoint = oAuth2ClientFactory.tokenEndpoint()

        val encryptedRefreshToken = systemAccountManager.getSystemAccountData(email, HEADER_REFRESH_TOKEN)
        if (encryptedRefreshToken.isNullOrEmpty()) {
            Timber.i("Refresh token was already removed cant delete")
            return
        }
        val refreshToken = encryptHelper.decryptBase64(encryptedRefreshToken)
        if (refreshToken == null) {
            Timber.e("Refresh token was null after decryption")
            return
        }
        deleteToken(endpoint, refreshToken)
    }

    /**
     * execute() runs synchronously and blocks the calling thread. The response is closed to free
     * the connection, and its status is not read.
     */
    private fun deleteToken(endpoint: String, refreshToken: String) {
        withBearerAuthorization(endpoint, refreshToken)
            .delete()
            .build()
            .let(okHttpClient::newCall)
            .apply {
                try {
                    execute().close()
                } catch (e: IOException) {
                    Timber.e(e, "Could not delete token")
                }
            }
    }

    /**
     * Despite its name, this sets no Authorization header: the plaintext token goes in a
     * refresh_token header on a request to the given endpoint.
     */
    private fun withBearerAuthorization(tokenEndpoint: String, refreshToken: String): Request.Builder {
        return Request.Builder()
            .url(tokenEndpoint)
            .addHeader(HEADER_REFRESH_TOKEN, refreshToken)
    }

    companion object {
        private const val HEADER_REFRESH_TOKEN = "refresh_token"
    }
}
