/*
 * Turns response status codes into typed facade exceptions, all tracked under the RESPONSE_ERROR
 * label.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception

import com.meltarix.portal.android.inapppurchase.tracking.facade.ErrorTypeLabel

internal sealed class FacadeRequestException(
    val code: Int,
    message: String? = null
) : FacadeException(ErrorTypeLabel.RESPONSE_ERROR, message) {

    companion object {
        /**
         * Codes 400, 404, 406, 500 and 502 get their own types; any other code, such as 503,
         * becomes UnknownError, which keeps that code.
         */
        fun fromCode(code: Int, message: String? = null): FacadeException = when (code) {
            400 -> InvalidParams(message)
            404 -> FacadeNotFound(message)
            406 -> InvalidLocale(message)
            500 -> InternalServerError(message)
            502 -> ExternalServiceError(message)
            else -> UnknownError(code, message)
        }
    }
}
