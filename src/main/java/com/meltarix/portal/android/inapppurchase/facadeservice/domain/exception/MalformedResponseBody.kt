package com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception

import com.meltarix.portal.android.inapppurchase.tracking.facade.ErrorTypeLabel

/**
 * Subscription MalformedResponseBody exception is thrown when request is successful and
 * response code is 200, but response body is invalid.
 */
internal class MalformedResponseBody(e: Exception, message: String? = null) : FacadeException(
    trackErrLabel = ErrorTypeLabel.MALFORMED_RESPONSE_BODY,
    message = "$message, Response body is invalid.",
    e = e
)
