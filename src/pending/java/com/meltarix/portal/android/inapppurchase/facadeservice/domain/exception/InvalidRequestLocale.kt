package com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception

/**
 * Not Acceptable. The Accept-Language header is either invalid or missing.
 */
internal class InvalidRequestLocale(message: String? = null) : FacadeRequestException(
    httpCode = 406,
    errorMessage = "Not Acceptable. The Accept-Language header is either invalid or missing.",
    message = message
)
