package com.meltarix.portal.authentication.network

import android.text.TextUtils
import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.network.FormBodyWithUtf8
import com.meltarix.portal.android.lib.rest.PersonalAgentContext
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import timber.log.Timber
import java.io.IOException

/**
 * Responsible for logging into UAS with the account's login token, followed by the PACS request to the url from the
 * redirect of the login.
 *
 * Given an account this class will try to perform a login onto the UAS server using the provided account details and
 * create a [PersonalAgentContext] instance.
 *
 * Process overview: login UAS -> parse Location header -> request PACS -> parse response into
 * PersonalAgentContext
 */
class UasAuthenticator(
    private val nonRedirectOkHttpClient: OkHttpClient,
    private val accountInterfaceJava: AccountInterfaceJava,
    private val uasHost: String,
    private val userName: String?,
    private val serviceId: String?
) {

    @Throws(LoginException::class)
    fun createSession(): PersonalAgentContext {
        Timber.d("createSession")
        return try {
            // The Location of the 302 login response is the PACS url; validation already threw if
            // it was missing, so the exception is a fallback.
            val pacsUrl: String = getLocationHeader(verifyLogin()) ?: throw IllegalStateException(
                "Redirect url can't be null"
            )
            requestPacs(pacsUrl)
        } catch (e: IOException) {
            throw LoginException(e)
        }
    }

    /**
     * Returns the response from the login to the UAS server.
     *
     * @return the response from the login
     */
    @Throws(IOException::class, LoginException::class)
    fun verifyLogin(): Response {
        return loginAtUAS()
    }

    @Throws(IOException::class, LoginException::class)
    private fun loginAtUAS(): Response {
        val loginRequest: Request = createUasLoginRequest()
        // The client must not follow redirects: the 302 and its Location and X-UI-Enhanced-Status
        // headers are read directly.
        val loginResponse: Response = nonRedirectOkHttpClient.newCall(loginRequest).execute()
        validateUasLoginResponse(loginResponse)
        return loginResponse
    }

    @Throws(LoginException::class)
    private fun createUasLoginRequest(): Request {
        val requestBuilder = Request.Builder()
        requestBuilder.url(uasHost)
        setCommonHttpHeaders(requestBuilder)
        val builder = FormBodyWithUtf8.Builder()
        // The account must already hold a login token; without one no request is sent and
        // LoginException(1) is thrown.
        val loginToken =
            accountInterfaceJava.loginToken ?: throw LoginException(1, "loginToken is null")
        builder.add("serviceID", serviceId)
        builder.add("logintoken", loginToken)
        // The username field is sent only when a user name was given.
        if (userName != null) {
            builder.add("username", userName)
        }
        Timber.d("serviceID %s", serviceId)
        val formBody: FormBodyWithUtf8 = builder.build()
        requestBuilder.post(formBody)
        return requestBuilder.build()
    }

    @Throws(IOException::class, LoginException::class)
    private fun validateUasLoginResponse(loginResponse: Response) {
        // The body is closed after the checks; only headers and status code are used.
        loginResponse.body.use { _ ->
            if (loginResponse.code == 302) {
                requireLocationHeaderNotNull(loginResponse)
                val xuiEnhanceStatusHeader: String? =
                    loginResponse.header("X-UI-Enhanced-Status")
                // A non-empty status header on a 302 always ends in an exception, even though a
                // Location is present.
                if (xuiEnhanceStatusHeader != null && !TextUtils.isEmpty(xuiEnhanceStatusHeader)) {
                    val xuiEnhanceStatusInt: Int =
                        parseXuiEnhancedStatusHeader(xuiEnhanceStatusHeader)
                    Timber.d("ensureResponseValid")
                    checkStatusHeader(xuiEnhanceStatusInt, xuiEnhanceStatusHeader)
                }
            } else {
                Timber.e("unknown login error: %s", loginResponse.code)
                throw LoginException(1)
            }
        }
    }

    @Throws(LoginException::class)
    private fun requireLocationHeaderNotNull(loginResponse: Response) {
        if (getLocationHeader(loginResponse) == null) {
            throw LoginException(1)
        }
    }

    /**
     * Checks the value of the X-UI-Enhanced-Status header received from the server. The values 20 and 21 are
     * reported as a failed UAS login, any other value as a generic error. Always throws.
     *
     * @throws LoginException
     */
    @Throws(LoginException::class)
    private fun checkStatusHeader(errorNumber: Int, xuiEnhancedStatusHeader: String) {
        // 20 and 21 carry code 0, every other value code 1; both paths throw.
        when (errorNumber) {
            20, 21 -> throw LoginException(
                0,
                errorNumber
            )
            else -> {
                Timber.e(
                    "Error while logging in -> reason %s, error in request (i.e. serviceId wrong or missing)",
                    xuiEnhancedStatusHeader
                )
                throw LoginException(1, errorNumber)
            }
        }
    }

    private fun parseXuiEnhancedStatusHeader(uiEnhancedStatusHeader: String): Int {
        return try {
            // A non-numeric header becomes -1, which falls to the generic error branch.
            Integer.parseInt(uiEnhancedStatusHeader)
        } catch (exception: NumberFormatException) {
            Timber.i(exception, "Could not parse status header")
            -1
        }
    }

    private fun getLocationHeader(loginResponse: Response): String? {
        // Only a 302 can carry a usable Location; other codes return null even when the header
        // exists.
        return if (loginResponse.code == 302) {
            loginResponse.header("Location")
        } else {
            null
        }
    }

    /**
     * Sends a request to the given PACS url and parses the response into a [PersonalAgentContext].
     *
     * @param uasLoginUrl the url towards PACS
     * @throws LoginException thrown if the PACS request fails or its response can't be parsed
     */
    @Throws(IOException::class, LoginException::class)
    private fun requestPacs(uasLoginUrl: String): PersonalAgentContext {
        val pacsRequestBuilder = Request.Builder()
        pacsRequestBuilder.url(uasLoginUrl)
        setCommonHttpHeaders(pacsRequestBuilder)
        // The content type is set even though this request carries no body.
        pacsRequestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
        val pacsResponse: Response = nonRedirectOkHttpClient.newCall(pacsRequestBuilder.build()).execute()
        val pacsResponseCode: Int = pacsResponse.code
        var responseMessage = ""
        // The body is read up front so the text is available for parsing on 200 and for the error
        // message otherwise; a missing body leaves an empty string.
        pacsResponse.body.use { body ->
            if (body != null) {
                responseMessage = body.string()
            }
        }
        if (pacsResponseCode == 200) {
            Timber.d("requestPacs : got PACS response body, starting parsing PACS")
            return parseJsonPacs(responseMessage)
        } else {
            // For example, 500 with message "Error" and body "x" gives "500: Error\nx".
            val toastString =
                java.lang.String.format("%s: %s\n%s", pacsResponseCode, pacsResponse.message, responseMessage)
                    .trimIndent()
            Timber.e("requestPacs : Redirect after successful login failed: %s", uasLoginUrl)
            Timber.e("requestPacs : Connection to PACS '%s' failed with response '%s'", uasLoginUrl, toastString)
            throw LoginException(
                1,
                java.lang.String.format("Response: '%s'", toastString)
            )
        }
    }

    @Throws(LoginException::class)
    private fun parseJsonPacs(responseMessage: String): PersonalAgentContext {
        return try {
            // An unparsable body, including an empty one, raises JSONException, which is wrapped
            // in LoginException.
            PersonalAgentContext(responseMessage)
        } catch (e: JSONException) {
            Timber.e(e, "Parse Exception from Pacs1 Information.")
            throw LoginException(e)
        }
    }

    private fun setCommonHttpHeaders(requestBuilder: Request.Builder) {
        // Both the UAS login and the PACS request ask for JSON.
        requestBuilder.addHeader("Accept", TYPE_APPLICATION_JSON)
    }

    companion object {
        private const val TYPE_APPLICATION_JSON = "application/json"
    }
}
