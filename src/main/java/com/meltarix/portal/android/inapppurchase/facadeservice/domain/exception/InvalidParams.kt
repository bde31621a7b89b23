package com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception

/**
 * Subscription InvalidParams exception is for cases in which we get invalid params.
 *
 * @property message Optional text put in front of "Invalid parameters."
 */
internal class InvalidParams(message: String? = null) : FacadeRequestException(
    code = 400,
    message = "$message Invalid parameters. Validation failed for one of the requesting parameters."
)
