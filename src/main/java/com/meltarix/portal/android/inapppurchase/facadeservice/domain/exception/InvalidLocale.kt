package com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception

/**
 * Subscription InvalidLocale exception is for cases in which the value for Accept-Language header is invalid.
 *
 * @property message Optional text put in front of "Not Acceptable."
 */
internal class InvalidLocale(message: String? = null) : FacadeRequestException(
    code = 406,
    message = "$message Not Acceptable. The Accept-Language header is either invalid or missing."
)
