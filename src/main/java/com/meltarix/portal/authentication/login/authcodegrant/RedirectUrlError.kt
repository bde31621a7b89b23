/*
 * Typed errors read from an authorization-code redirect. Each subtype exposes an errorCode, which
 * is either the OAuth string it is matched by or an app-defined GenericErrorCodes value.
 */
package com.meltarix.portal.authentication.login.authcodegrant

sealed interface RedirectUrlError<T> {

    val errorCode: T

    companion object {
        /**
         * Compares the raw parameter with each subtype's errorCode in order. For example,
         * "invalid_scope" gives InvalidScope, null or "" gives NoErrorParam, and "foo" gives
         * UnknownErrorParam("foo"). The return type is out Any because the subtypes use different
         * code types.
         */
        fun fromRequestParam(error: String?): RedirectUrlError<out Any> {
            return when (error) {
                InvalidRequest.errorCode -> InvalidRequest
                UnauthorizedClient.errorCode -> UnauthorizedClient
                AccessDenied.errorCode -> AccessDenied
                UnsupportedResponseType.errorCode -> UnsupportedResponseType
                InvalidScope.errorCode -> InvalidScope
                ServerError.errorCode -> ServerError
                TemporaryUnavailable.errorCode -> TemporaryUnavailable
                null, "" -> NoErrorParam
                else -> UnknownErrorParam(error)
            }
        }
    }
}
