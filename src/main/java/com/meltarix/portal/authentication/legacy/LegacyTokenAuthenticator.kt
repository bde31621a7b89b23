package com.meltarix.portal.authentication.legacy

import android.content.Context
import com.meltarix.portal.android.lib.network.FormBodyWithUtf8
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.authentication.R
import com.meltarix.portal.authentication.AuthenticationModuleAdapter
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import java.io.IOException

/**
 * Authenticate with the account and password to get a 'loginToken'.
 *
 * It will try to login using the brand specific mobile endpoint
 * (e.g. [R.string.WEBDE_create_logintoken_url])
 * to receive a 'loginToken'.
 *
 * Other objects should get it via [TokenAuthenticatorProvider].
 */
class LegacyTokenAuthenticator internal constructor(private val appContext: Context,
                                                    private val moduleAdapter: AuthenticationModuleAdapter,
                                                    private val okHttpClient: OkHttpClient) {

    companion object {
        private const val LOGINCLIENTTYPE_MOBILEDEVICE = "mobiledevice"

        /**
         * Prepended to every token returned by requestLoginToken.
         */
        private const val RECEIVED_TOKEN_PREFIX = "urn:password:mobiletoken:"
    }

    /**
     * The logic to authenticate and get the 'loginToken'.
     *
     * @param accountBrand an AccountBrand
     * @param userName a user name
     * @param password a password
     * @return a login token, or null if none was received
     */
    @Throws(IOException::class)
    fun authenticate(accountBrand: AccountBrand, userName: String, password: String): String? = requestLoginToken(accountBrand, userName, password)

    /**
     * This executes the login request and returns the 'loginToken' from the response.
     *
     * @param accountBrand account brand type [AccountBrand] like WEBDE, MAILCOM
     * @param userName     user name
     * @param password     password
     * @return login token, or null if none was received
     */
    @Throws(IOException::class)
    private fun requestLoginToken(accountBrand: AccountBrand, userName: String, password: String): String? {
        val request = createLoginTokenRequest(accountBrand, userName, password)
        // Runs synchronously on the calling thread; network failures surface as IOException from
        // here.
        val response = okHttpClient.newCall(request).execute()
        val code = response.code
        // The body is closed by use on every path, including the early null returns, so the
        // connection is released even when no token is read.
        return response.body.use { responBody ->
            if (code != 201) {
                Timber.e("getLoginToken: (no logintoken received) result-code = %d (%s) != NetworkConstants.Status.CREATED. ", code, response.message)
                return null
            }
            if (responBody == null) {
                Timber.e("getLoginToken: (no logintoken received) empty responseBody. Response status line: '%d: %s'", code, response.message)
                return null
            }

            // The server returns the bare token text; the prefix is prepended so callers get a
            // full URN, e.g. body "abc" becomes "urn:password:mobiletoken:abc".
            RECEIVED_TOKEN_PREFIX + responBody.string()
        }
    }

    /**
     *
     * @param accountBrand an account brand
     * @return The login token URL
     */
    private fun getLoginTokenUrl(accountBrand: AccountBrand): String {
        // Brands without a mapped URL throw IllegalStateException instead of returning null, so an
        // unsupported brand fails before any request is sent.
        return when (accountBrand) {
            AccountBrand.WEBDE -> appContext.getString(R.string.WEBDE_create_logintoken_url)
            AccountBrand.MAILCOM -> appContext.getString(R.string.MAILCOM_create_logintoken_url)
            AccountBrand.GMXNET -> appContext.getString(R.string.GMX_create_logintoken_url)
            AccountBrand.GMXCOM -> appContext.getString(R.string.GMXCOM_create_logintoken_url)
            AccountBrand.EUE -> appContext.getString(R.string.EUE_create_logintoken_url)
            else -> throw IllegalStateException("Brand is unknown")
        }
    }

    /**
     * Creates the POST request with login form parameters
     *
     * @param accountBrand which account brand for get login token URL
     * @param userName     user name
     * @param password     password
     * @return request object
     */
    private fun createLoginTokenRequest(accountBrand: AccountBrand, userName: String, password: String): Request {
        val requestBuilder = Request.Builder()
        requestBuilder.url(getLoginTokenUrl(accountBrand))
        val formBuilder = FormBodyWithUtf8.Builder()
                .add("identifierUrn", "urn:identifier:mailto:" + userName)
                .add("password", password)
                .add("identifier", moduleAdapter.getAppIdentifier())
                .add("durationType", "PERMANENT")
                .add("loginClientType", LOGINCLIENTTYPE_MOBILEDEVICE)

        val formBody = formBuilder.build()
        requestBuilder.post(formBody)

        return requestBuilder.build()
    }
}
