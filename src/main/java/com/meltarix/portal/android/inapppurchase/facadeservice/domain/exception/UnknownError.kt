package com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception

/**
 * Subscription UnknownError exception is for cases with unknown error.
 *
 * @property message Optional text put in front of "Unknown error", used when an unknown status code is encountered.
 */
internal class UnknownError(code: Int, message: String? = null) : FacadeRequestException(
    code = code,
    message = "$message Unknown error"
)
