/*
 * Turns an authorization error code into a user-facing string from the app resources, looked up
 * through the supplied Context. Each known code selects its own string, and anything else gets the
 * generic message.
 */
package com.meltarix.portal.commands.login.authcodegrant

import android.content.Context

import de.alritor.mobile.android.mail.R

class AuthorizationExceptionMapper(private val context: Context) {

    /**
     * Strings are resolved on every call, so the text follows the Context's current resource
     * configuration, such as its locale.
     */
    fun mapErrorCodeToLocalizedMessage(@AuthCodeGrandError error: String): String {

        // Starting from the generic message means codes that the when below does not match still
        // produce readable text.
        var mappedErrorMessage: String =
            context.getString(R.string.change_password_error_auth_grant_error_generic_message)

        // The when is a statement with no else branch, so it replaces the default only for the
        // eight listed codes. For example, "invalid_grant" matches nothing and the generic message
        // is returned.
        when (error) {
            "server_error" ->
                mappedErrorMessage =
                    context.getString(R.string.change_password_error_auth_grant_error_server_error)
            "temporarily_unavailable" ->
                mappedErrorMessage =
                    context.getString(R.string.change_password_error_auth_grant_error_temporarily_unavailable)
            "invalid_scope" ->
                mappedErrorMessage =
                    context.getString(R.string.change_password_error_auth_grant_error_invalid_scope)
            "access_denied" ->
                mappedErrorMessage =
                    context.getString(R.string.change_password_error_auth_grant_error_access_denied)
            "unsupported_response_type" ->
                mappedErrorMessage =
                    context.getString(R.string.change_password_error_auth_grant_error_unsupported_response_type)
            "unauthorized_client" ->
                mappedErrorMessage =
                    context.getString(R.string.change_password_error_auth_grant_error_unauthorized_client)
            "state_error" ->
                mappedErrorMessage =
                    context.getString(R.string.change_password_error_auth_grant_error_state_error)
            "invalid_request" ->
                mappedErrorMessage =
                    context.getString(R.string.change_password_error_auth_grant_error_invalid_request)
        }

        // This is never null or empty as long as the string resources exist.
        return mappedErrorMessage
    }
}
