/*
 * Defines what the code grant login can emit: abort, open a URL in a Chrome tab, finish silently
 * or with the login wizard for an account, or report an error. Each error pairs a message string,
 * a label for its single action and the CodeGrantAction tied to that label. Messages come from the
 * authentication module's strings, labels from the login module or the platform's cancel string.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.authentication.R
import com.meltarix.portal.android.mail.login.R as LoginR

sealed interface CodeGrantEffect {

    object Abort : CodeGrantEffect

    data class ChromeTab(val url: String) : CodeGrantEffect

    /**
     * Sealed, so a when over Finish covers exactly Silent and WithLoginWizard, the latter carrying
     * an AccountId.
     */
    sealed class Finish : CodeGrantEffect {
        object Silent : Finish()

        data class WithLoginWizard(val accountId: AccountId) : Finish()
    }

    /**
     * Not sealed, so a when over Error needs an else branch; most cases fix all three values as
     * constants in singleton objects.
     */
    interface Error : CodeGrantEffect {
        val messageId: Int
        val actionMessageId: Int
        val action: CodeGrantAction

        object InvalidRequest : Error {
            override val messageId = R.string.login_error_auth_grant_error_invalid_request

            override val actionMessageId = android.R.string.cancel

            override val action = CodeGrantAction.Finish
        }

        object UnauthorizedClient : Error {
            override val messageId = R.string.login_error_auth_grant_error_unauthorized_client

            override val actionMessageId = android.R.string.cancel

            override val action = CodeGrantAction.Finish
        }

        object AccessDenied : Error {
            override val messageId = R.string.login_error_auth_grant_error_access_denied

            override val actionMessageId = android.R.string.cancel

            override val action = CodeGrantAction.Finish
        }

        /**
         * WrongCredentials, AccountNotFound and Unknown show the same generic message, so only
         * their type tells them apart.
         */
        object WrongCredentials : Error {
            override val messageId = R.string.login_error_auth_grant_error_generic_message

            override val actionMessageId = android.R.string.cancel

            override val action = CodeGrantAction.Finish
        }

        object UnsupportedResponseType : Error {
            override val messageId = R.string.login_error_auth_grant_error_unsupported_response_type

            override val actionMessageId = android.R.string.cancel

            override val action = CodeGrantAction.Finish
        }

        object InvalidScope : Error {
            override val messageId = R.string.login_error_auth_grant_error_invalid_scope

            override val actionMessageId = android.R.string.cancel

            override val action = CodeGrantAction.Finish
        }

        /**
         * The action is narrowed to RetryLogin, so a ServerError can only be built with a retry
         * action matching its retry label.
         */
        data class ServerError(override val action: CodeGrantAction.RetryLogin) : Error {
            override val messageId = R.string.login_error_auth_grant_error_server_error

            override val actionMessageId = LoginR.string.retry_action
        }

        data class TemporaryUnavailable(override val action: CodeGrantAction.RetryLogin) : Error {
            override val messageId = R.string.login_error_auth_grant_error_temporarily_unavailable

            override val actionMessageId = LoginR.string.retry_action
        }

        /**
         * Narrowed to LaunchCustomTab, so a locked account's action can never be a plain retry or
         * finish.
         */
        data class AccountLocked(override val action: CodeGrantAction.LaunchCustomTab) : Error {
            override val messageId = LoginR.string.account_setup_account_locked_error_message

            override val actionMessageId = LoginR.string.account_setup_account_locked_action
        }

        /**
         * A state mismatch restarts the whole code grant login instead of finishing;
         * WebsiteLoadingError does the same.
         */
        object StateDoesNotMatch : Error {
            override val messageId = R.string.login_error_auth_grant_error_state_error

            override val actionMessageId = LoginR.string.retry_action

            override val action = CodeGrantAction.RestartCodeGrantLogin
        }

        object AccountNotFound : Error {
            override val messageId = R.string.login_error_auth_grant_error_generic_message

            override val actionMessageId = android.R.string.cancel

            override val action = CodeGrantAction.Finish
        }

        /**
         * With no arguments, Unknown() gives the same Finish and cancel pair as InvalidRequest,
         * differing only in its generic message; callers may pass another pair, such as
         * CodeGrantAction.RestartCodeGrantLogin with LoginR.string.retry_action.
         */
        data class Unknown(
            override val action: CodeGrantAction = CodeGrantAction.Finish,
            override val actionMessageId: Int = android.R.string.cancel
        ) : Error {
            override val messageId = R.string.login_error_auth_grant_error_generic_message
        }

        object WebsiteLoadingError : Error {
            override val messageId = R.string.login_error_auth_grant_error_website_loading_failed

            override val actionMessageId = LoginR.string.retry_action

            override val action = CodeGrantAction.RestartCodeGrantLogin
        }
    }
}
