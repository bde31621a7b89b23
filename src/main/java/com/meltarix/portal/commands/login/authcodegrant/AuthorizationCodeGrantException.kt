/*
 * Wraps an authorization error code as the exception message, and isRetryPossible sorts the codes
 * into retryable and final.
 */
package com.meltarix.portal.commands.login.authcodegrant

class AuthorizationCodeGrantException @JvmOverloads constructor(
    @AuthCodeGrandError val error: String = "state_error"
) : Exception(error) {

    // Unknown error codes are treated as retryable
    val isRetryPossible: Boolean
        get() = when (error) {
            "invalid_request", "unauthorized_client", "unsupported_response_type", "access_denied", "invalid_scope" -> false
            "server_error", "temporarily_unavailable", "state_error" -> true
            else -> true
        }
}
