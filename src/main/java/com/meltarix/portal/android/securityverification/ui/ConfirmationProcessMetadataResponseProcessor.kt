/*
 * Builds a one-line login summary from confirmation metadata by joining the non-blank time, info
 * and location fields, in that order, with ", ".
 */
package com.meltarix.portal.android.securityverification.ui

import com.meltarix.portal.android.securityverification.network.rest.ConfirmationProcessMetadataResponse
import retrofit2.Response

internal class ConfirmationProcessMetadataResponseProcessor {

    fun createLoginDescriptionFromResponse(response: Response<ConfirmationProcessMetadataResponse>): String {
        val pieces = mutableListOf<String>()
        // A null body gives an empty string, and a blank time "10:32" with info "Chrome" and
        // location "Berlin" gives "Chrome, Berlin".
        response.body()?.also { body ->
            if (!body.loginTime.isNullOrBlank()) pieces.add(body.loginTime)
            if (!body.loginInfo.isNullOrBlank()) pieces.add(body.loginInfo)
            if (!body.loginLocation.isNullOrBlank()) pieces.add(body.loginLocation)
        }
        return pieces.joinToString(", ")
    }
}
