/*
 * Retrofit endpoint that posts recipient addresses for server-side validation. It receives a
 * string-to-string map, decoded from the vendor-specific JSON response.
 */
package com.meltarix.portal.android.mail.compose.network.interfaces

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

private const val MAIL_VALIDATION_RESPONSE_JSON_TYPE = "application/vnd.ui.trinity.email-address-validation-response+json"

private const val MAIL_VALIDATION_REQUEST_JSON_TYPE = "application/vnd.ui.trinity.email-address-validation-request+json"

/**
 * Used to check if recipients are valid.
 */
internal interface RecipientValidationService {
    @Headers(
        "Accept: $MAIL_VALIDATION_RESPONSE_JSON_TYPE",
        "Accept-Charset: utf-8",
        "Content-Type: $MAIL_VALIDATION_REQUEST_JSON_TYPE"
    )
    /**
     * The array is serialized as the request body, and each response entry maps one string to
     * another.
     */
    @POST("emailaddressvalidations")
    fun areRecipientsValid(
        @Header("Authorization") accessToken: String,
        @Body recipients: Array<String>
    ): Call<Map<String, String>>
}
