package com.meltarix.portal.android.lib.ott

import android.util.Base64

import com.meltarix.portal.android.lib.network.FormBodyWithUtf8

import java.nio.charset.StandardCharsets

import okhttp3.Request

/**
 * Request to perform against an OTT login service.
 *
 * It holds all required configuration and parameters and is used to initiate a particular OTT login.
 *
 * @property accessToken The user's access token used to access the login service.
 * @property serviceId The service to login to. This could be mailer, calendar, storage, etc.
 * @property loginUrl The URL of the OTT login service.
 * @property brand selects the error url and fail url to use; unknown brands use none
 * @property confirmationId A confirmation id for a specific confirmation process. It is only used for some special services.
 * @property successUrl An URL to request after successful login. This might trigger the creation of a session at a
 * service hub.
 * @property value The configured request.
 */
data class OttRequest @JvmOverloads constructor(
    private val accessToken: String,
    private val serviceId: String? = null,
    private val loginUrl: String,
    private val brand: Int,
    private val confirmationId: String? = null,
    private val successUrl: String? = null,
    private val sharedLogin: Boolean = false,
    private val handoverSharedLogin: Boolean = false,
    private val loginHint: String? = null
) {
    /**
     * Brands 0 and 6 share the same URLs; any other brand gets null, which turns off isFailed.
     */
    private val failUrl: String? = when (brand) {
        0 -> FAIL_URL_GMX_COM
        1 -> FAIL_URL_WEB_DE
        2 -> FAIL_URL_MAIL_COM
        5 -> FAIL_URL_GMX_NET
        6 -> FAIL_URL_GMX_COM
        else -> null
    }
    /**
     * Same brand mapping as failUrl; null turns off isBroken.
     */
    private val errorUrl: String? = when (brand) {
        0 -> ERROR_URL_GMX_COM
        1 -> ERROR_URL_WEB_DE
        2 -> ERROR_URL_MAIL_COM
        5 -> ERROR_URL_GMX_NET
        6 -> ERROR_URL_GMX_COM
        else -> null
    }

    /** The configured request. */
    val value = Request.Builder().apply {
        // The access token goes only into this header and never into the form body.
        addHeader("Authorization", "Bearer $accessToken")
        url(loginUrl)
        post(
            FormBodyWithUtf8.Builder().let { bodyBuilder ->
                if (serviceId != null && serviceId.isNotEmpty()) {
                    bodyBuilder.add(FORM_PARAM_SERVICE_ID, serviceId)
                }
                if (successUrl != null && successUrl.isNotEmpty()) {
                    bodyBuilder.add(FORM_PARAM_SUCCESS_URL, successUrl)
                }
                // Both URL params are always sent; for unknown brands they go out as empty values
                // rather than being omitted.
                bodyBuilder.add(FORM_PARAM_FAIL_URL, failUrl.orEmpty())
                bodyBuilder.add(FORM_PARAM_ERROR_URL, errorUrl.orEmpty())
                if (sharedLogin) {
                    bodyBuilder.add("sharedLogin", "true")
                }
                if (handoverSharedLogin) {
                    bodyBuilder.add("handoverSharedLogin", "true")
                }
                if (loginHint != null && loginHint.isNotEmpty()) {
                    bodyBuilder.add("loginHint", loginHint)
                }
                if (confirmationId != null && confirmationId.isNotEmpty()) {
                    // The id is inserted into the JSON without escaping, so a quote or backslash
                    // in it yields invalid JSON.
                    val authorizationParamsJson = "{\"confirmationProcessSecret\" :\"$confirmationId\"}"
                    // Base64 with NO_WRAP keeps the value on one line, so no line breaks end up in
                    // the form field.
                    bodyBuilder.add(
                        FORM_PARAM_AUTHORIZATION_PARAMS,
                        Base64.encodeToString(
                            authorizationParamsJson.toByteArray(StandardCharsets.UTF_8),
                            Base64.NO_WRAP
                        )
                    )
                }
                // The body is built once here, so value reflects the constructor arguments and
                // never changes afterwards.
                bodyBuilder.build()
            }
        )
    }.build()

    /**
     * Determines if a given location indicates login fail.
     *
     * @param locationHeader - The value of the location header.
     * @return True, if the header indicates a failed login.
     */
    fun isFailed(locationHeader: String): Boolean {
        // With no fail URL for this brand, no location is ever treated as a failed login.
        failUrl ?: return false
        return locationHeader.startsWith(failUrl)
    }

    /**
     * Determines if a given location indicates a broken login.
     *
     * @param locationHeader - The value of the location header.
     * @return True, if the header indicates a broken login.
     */
    fun isBroken(locationHeader: String): Boolean {
        // With no error URL for this brand, no location is ever treated as a broken login.
        errorUrl ?: return false
        return locationHeader.startsWith(errorUrl)
    }

    /**
     * Determines if a given location indicates a successful login.
     *
     * @param locationHeader - The value of the location header.
     * @return True, if the header indicates a successful login.
     */
    fun isSuccess(locationHeader: String): Boolean {
        // A shared login counts as successful for any location, so the success URL is never
        // checked then.
        if (sharedLogin) return true
        // Without a success URL every location counts as success; callers should check isFailed
        // and isBroken first, since those can both be true together with this.
        successUrl ?: return true
        return locationHeader.startsWith(successUrl)
    }

    /** Definitions. */
    companion object {
        const val FAIL_URL_WEB_DE = "https://portal-two.example/fm?status=login-failed"
        const val FAIL_URL_MAIL_COM = "https://portal-three.example/fm?status=login-failed"
        const val FAIL_URL_GMX_NET = "https://www.portal-four.example/fm?status=login-failed"
        const val FAIL_URL_GMX_COM = "https://portal-one.example/fm?status=login-failed"
        const val ERROR_URL_WEB_DE = "https://portal-two.example/fm?status=login-error"
        const val ERROR_URL_MAIL_COM = "https://portal-three.example/fm?status=login-error"
        const val ERROR_URL_GMX_COM = "https://portal-one.example/fm?status=login-error"
        const val ERROR_URL_GMX_NET = "https://www.portal-four.example/fm?status=login-error"
        const val FORM_PARAM_SERVICE_ID = "service"
        const val FORM_PARAM_SUCCESS_URL = "successURL"
        const val FORM_PARAM_FAIL_URL = "loginFailedURL"
        const val FORM_PARAM_ERROR_URL = "loginErrorURL"
        const val FORM_PARAM_AUTHORIZATION_PARAMS = "authorizationParams"
    }
}
