package com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception

/**
 * Invalid parameters. Validation failed for one of the requesting parameters.
 */
internal class InvalidRequestParams(message: String? = null) : FacadeRequestException(
    httpCode = 400,
    errorMessage = "Invalid parameters. Validation failed for one of the requesting parameters.",
    message = message
)
