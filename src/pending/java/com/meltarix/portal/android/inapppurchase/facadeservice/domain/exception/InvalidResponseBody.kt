package com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception

/**
 * Invalid response body.
 */
internal class InvalidResponseBody(message: String? = null) : FacadeRequestException(
    httpCode = -1,
    errorMessage = "Response body is invalid.",
    message = message
)
