package com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception

/**
 * Subscription InternalServerError exception is for cases in which it is encountered an unpredictable state within the artefact.
 *
 * @property message Optional text put in front of "Internal service error."
 */
internal class InternalServerError(message: String? = null) : FacadeRequestException(
    code = 500,
    message = "$message Internal service error. Unpredictable state within the artefact."
)
