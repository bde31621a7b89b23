package com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception

/**
 * Subscription ExternalServiceError exception is for cases in which is encountered an external service error.
 *
 * @property message Optional text put in front of "A request to an external service could not be performed."
 */
internal class ExternalServiceError(message: String? = null) : FacadeRequestException(
    code = 502,
    message = "$message A request to an external service could not be performed."
)
