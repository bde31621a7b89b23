/*
 * Turns a login failure into what the authentication screen shows: a localized text, an action to
 * take and a string resource id for that action's label. The general from(Exception) sorts by
 * runtime type and passes two exception kinds to their own overloads. It maps
 * AccountUnavailableException to a fixed message and reports any other exception before falling
 * back to a generic unknown-issue message. Inside each when branch, the smart cast picks the
 * narrower overload, so those calls do not recurse into the general one.
 */
package com.meltarix.portal.android.mail.login.webauthentication.model

import android.content.Context
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.login.LoginModule
import com.meltarix.portal.authentication.login.AutomaticAccountSetupException
import com.meltarix.portal.authentication.login.GenericErrorCodes
import com.meltarix.portal.authentication.login.authcodegrant.AccessDenied
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeGrantException
import com.meltarix.portal.authentication.login.authcodegrant.InvalidRedirectUrl
import com.meltarix.portal.authentication.login.authcodegrant.InvalidRequest
import com.meltarix.portal.authentication.login.authcodegrant.InvalidScope
import com.meltarix.portal.authentication.login.authcodegrant.NoErrorParam
import com.meltarix.portal.authentication.login.authcodegrant.ServerError
import com.meltarix.portal.authentication.login.authcodegrant.StateDoesNotMatch
import com.meltarix.portal.authentication.login.authcodegrant.TemporaryUnavailable
import com.meltarix.portal.authentication.login.authcodegrant.UnauthorizedClient
import com.meltarix.portal.authentication.login.authcodegrant.UnknownErrorParam
import com.meltarix.portal.authentication.login.authcodegrant.UnsupportedResponseType

internal interface ErrorMessage {

    /**
     * Takes a Context so the text is resolved from string resources when it is asked for, not when
     * the message is built.
     */
    fun getMessage(context: Context): String

    val action: AuthenticationScreenAction

    /**
     * String resource id for the label of the action, for example android.R.string.cancel in the
     * Finish messages.
     */
    val actionMessageId: Int

    companion object {

        internal fun from(exception: Exception): ErrorMessage {
            return when (exception) {
                is AutomaticAccountSetupException -> from(exception)
                is AuthorizationCodeGrantException -> from(exception)
                is AccountUnavailableException -> ReloginAccountNotFoundMessage
                else -> {
                    // Only exceptions no branch recognizes reach the injected reporter, tagged
                    // "UnknownExceptionDuringLogin"; the user still gets a message instead of a
                    // rethrow.
                    LoginModule.getLoginInjectionComponent().getReportException()(exception, "UnknownExceptionDuringLogin")
                    UnknownIssueMessage(errorCode = GenericErrorCodes.UNEXPECTED_EXCEPTION)
                }
            }
        }

        internal fun from(exception: AutomaticAccountSetupException): ErrorMessage {
            // Only codes 0, 1 and 4 have dedicated messages; every other value, 2 and 3 included,
            // keeps the exception in UnknownLoginIssueMessage.
            return when (exception.errorType) {
                0 -> WrongCredentialsMessage
                1 -> NetworkIssueMessage
                4 -> AccountLockedMessage
                else -> UnknownLoginIssueMessage(exception)
            }
        }

        internal fun from(exception: AuthorizationCodeGrantException): ErrorMessage {
            // This when is an expression with no else branch, so it compiles only while these
            // cases cover every error type; adding a new error type makes it fail until a branch
            // is added.
            return when (val error = exception.error) {
                is AccessDenied -> AccessDeniedMessage
                is InvalidRequest -> InvalidRequestMessage
                is InvalidScope -> InvalidScopeMessage
                is ServerError -> ServerErrorMessage
                is StateDoesNotMatch -> StateDoesNotMatchMessage
                is TemporaryUnavailable -> TemporaryUnavailableMessage
                is UnauthorizedClient -> UnauthorizedClientMessage
                is UnsupportedResponseType -> UnsupportedResponseMessage
                is InvalidRedirectUrl -> UnsupportedLoginUrlMessage
                is NoErrorParam -> UnknownIssueMessage(errorCode = error.errorCode)
                is UnknownErrorParam -> UnknownIssueMessage(errorCode = error.errorCode)
            }
        }
    }
}
