/*
 * Obtains a login token by posting a UTF-8 form to a URL that depends on the account's brand and
 * is read from string resources. The form carries the user's mailto identifier, the password, the
 * app identifier, a PERMANENT duration and a mobile-device client type. The public authenticate
 * call builds this request, runs it synchronously on the injected client, and returns the response
 * body prefixed with a password-token URN. Any status other than 201, or a 201 without a body,
 * yields null instead.
 */
package com.meltarix.portal.authentication.login.legacy

import android.content.Context
import com.meltarix.portal.android.lib.network.FormBodyWithUtf8
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.authentication.R
import com.meltarix.portal.authentication.AuthenticationModuleAdapter
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import timber.log.Timber
import java.io.IOException

class LegacyTokenAuthenticator {

    private val appContext: Context
    private val moduleAdapter: AuthenticationModuleAdapter
    private val okHttpClient: OkHttpClient

    constructor(
        appContext: Context,
        moduleAdapter: AuthenticationModuleAdapter,
        okHttpClient: OkHttpClient
    ) {
        this.appContext = appContext
        this.moduleAdapter = moduleAdapter
        this.okHttpClient = okHttpClient
    }

    /**
     * Authenticate an account on the server identified by the account's brand, with provided username and password.
     * This is a network call and should be performed off the main thread.
     *
     * @param accountBrand The brand of the account for which authentication is requested
     * @param userName  The username to be authenticated
     * @param password The account password to be authenticated.
     * @return The login token to be used to establish sessions.
     */
    @Throws(IOException::class)
    fun authenticate(
        accountBrand: AccountBrand,
        userName: String,
        password: String
    ): String? {
        return requestLoginToken(accountBrand, userName, password)
    }

    @Throws(IOException::class)
    private fun requestLoginToken(
        accountBrand: AccountBrand,
        userName: String,
        password: String
    ): String? {
        val httpRequest: Request = createLoginTokenRequest(accountBrand, userName, password)
        // execute() blocks the calling thread until a response arrives; transport failures surface
        // as IOException.
        val response: Response = okHttpClient.newCall(httpRequest).execute()
        val statusCode: Int = response.code
        val loginToken: String?
        val responseBody: ResponseBody? = response.body
        // Only 201 counts as success; a 200 or 401, for example, is logged and returns null after
        // closing any body so the connection is released.
        if (statusCode != 201) {
            Timber.e(
                "getLoginToken: (no logintoken received) result-code = %d (%s) != NetworkConstants.Status.CREATED. ",
                statusCode,
                response.message
            )
            loginToken = null
            if (responseBody != null) {
                responseBody.close()
            }
            return loginToken
        } else if (responseBody == null) {
            Timber.e(
                "getLoginToken: (no logintoken received) empty responseBody. Response status line: '%d: %s'",
                statusCode,
                response.message
            )
            return null
        }
        // use closes the body after string() reads it; a body of abc comes back as the prefix
        // followed by abc.
        loginToken = responseBody.use { RECEIVED_TOKEN_PREFIX + it.string() }
        return loginToken
    }

    private fun getLoginTokenUrl(accountBrand: AccountBrand): String {
        // Five brands have their own URL resource; any other brand makes error() throw
        // IllegalStateException instead of returning a URL.
        return when (accountBrand) {
            AccountBrand.WEBDE -> appContext.getString(R.string.WEBDE_create_logintoken_url)
            AccountBrand.MAILCOM -> appContext.getString(R.string.MAILCOM_create_logintoken_url)
            AccountBrand.GMXNET -> appContext.getString(R.string.GMX_create_logintoken_url)
            AccountBrand.GMXCOM -> appContext.getString(R.string.GMXCOM_create_logintoken_url)
            AccountBrand.EUE -> appContext.getString(R.string.EUE_create_logintoken_url)
            else -> error("Brand is unknown")
        }
    }

    private fun createLoginTokenRequest(
        accountBrand: AccountBrand,
        userName: String,
        password: String
    ): Request {
        val builder: Request.Builder = Request.Builder()
        builder.url(getLoginTokenUrl(accountBrand))
        val formBody: FormBodyWithUtf8 = FormBodyWithUtf8.Builder()
            .add(
                "identifierUrn",
                "urn:identifier:mailto:" + userName
            )
            .add("password", password)
            .add(
                "identifier",
                moduleAdapter.getAppIdentifier()
            )
            .add(
                "durationType",
                DurationType.PERMANENT.name
            )
            .add(
                "loginClientType",
                LOGINCLIENTTYPE_MOBILEDEVICE
            )
            .build()
        builder.post(formBody)
        return builder.build()
    }

    companion object {
        private const val LOGINCLIENTTYPE_MOBILEDEVICE = "mobiledevice"
        /**
         * LoginLogicHelper strips this same literal again, so the two strings must stay identical.
         */
        private const val RECEIVED_TOKEN_PREFIX = "urn:password:mobiletoken:"
    }
}
