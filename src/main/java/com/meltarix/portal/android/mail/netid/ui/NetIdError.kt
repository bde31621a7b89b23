package com.meltarix.portal.android.mail.netid.ui

import androidx.annotation.StringRes
import com.meltarix.portal.android.mail.netid.R

internal const val ERROR_QUERY_PARAMETER = "error"

internal const val ERROR_DESCRIPTION_QUERY_PARAMETER = "error_description"

/**
 * Default wait in milliseconds, e.g. 5000 means five seconds, before an error redirects back.
 */
private const val ERROR_REDIRECT_DELAY = 5000L

private const val ERROR_NO_REDIRECT_DELAY = 0L

/**
 * Each error carries a code and description for the partner app, and a message resource for
 * display. A null actionText means no snackbar action is offered.
 */
enum class NetIdError(
    val errorCode: String,
    @StringRes val messageResId: Int = R.string.error_message,
    @StringRes val actionText: Int? = R.string.error_snackbar_action,
    val errorDescription: String,
    val redirectDelay: Long = ERROR_REDIRECT_DELAY,
) {
    /**
     * Request to itApp failed probably due to no internet connection.
     */
    NETID_ERROR_CONNECTION(
        errorCode = "temporarily_unavailable",
        errorDescription = "Request failed probably due to no internet connection",
    ),

    /**
     * The launching URI is missing required parameter, or includes invalid parameter.
     */
    NETID_ERROR_MISSING_REQUIRED_PARAMETERS(
        errorCode = "invalid_request",
        errorDescription = "The launch URI is missing required parameter, or includes invalid parameter.",
    ),

    /**
     * The authenticating party is missing some required app configurations.
     */
    NETID_ERROR_PACS_MISCONFIGURATION(
        errorCode = "server_error",
        errorDescription = "The authenticating party is missing some required app configurations.",
    ),

    /**
     * Request for shared-login token failed with response code 400/403.
     */
    NETID_ERROR_SHARED_LOGIN_ACCESS_DENIED(
        errorCode = "access_denied",
        errorDescription = "Request for shared-login token failed with response code 400/403",
    ),

    /**
     * Request for shared login token failed.
     */
    NETID_ERROR_SHARED_LOGIN_REQUEST(
        errorCode = "server_error",
        errorDescription = "Request for shared login token failed",
    ),

    /**
     * Request for the partner app's name failed with response code 400/403.
     */
    NETID_ERROR_CLIENT_INFO_ACCESS_DENIED(
        errorCode = "access_denied",
        errorDescription = "Request for the partner app's name failed with response code 400/403",
    ),

    /**
     * Request for the partner app's name failed.
     */
    NETID_ERROR_CLIENT_INFO_REQUEST(
        errorCode = "server_error",
        errorDescription = "Request for the partner app's name failed",
    ),

    /**
     * Request for authorization code failed.
     */
    NETID_ERROR_WEB_FLOW(
        errorCode = "server_error",
        errorDescription = "Request for authorization code failed",
    ),

    /**
     * Redirect to partner app could not happen due to invalid URI.
     */
    NETID_ERROR_INVALID_REDIRECT_URI(
        errorCode = "invalid_redirect_uri",
        errorDescription = "Redirect to partner app could not happen due to invalid URI",
    ),

    /**
     * The authenticator app is not logged into any accounts.
     */
    NETID_NO_ACCOUNTS(
        errorCode = "login_required",
        errorDescription = "The authenticator app is not logged into any accounts",
    ),

    /**
     * No action button is shown, but the default redirect delay still applies.
     */
    NETID_ERROR_USER_INTERRUPTED(
        errorCode = "temporarily_unavailable",
        messageResId = R.string.message_process_interrupted,
        actionText = null,
        errorDescription = "The authentication process was interrupted by the user",
    ),

    /**
     * The only entry with no delay, so a user cancel redirects at once.
     */
    NETID_ERROR_USER_CANCELLED(
        errorCode = "temporarily_unavailable",
        messageResId = R.string.message_process_cancelled,
        actionText = null,
        errorDescription = "The authentication process was cancelled by the user",
        redirectDelay = ERROR_NO_REDIRECT_DELAY,
    ),

    /**
     * The itApp authentication process exceeded the timeout.
     */
    NETID_ERROR_TIMEOUT(
        errorCode = "temporarily_unavailable",
        errorDescription = "The authentication process exceeded the timeout",
    ),

    /**
     * netID feature is toggled off at the moment.
     */
    NETID_ERROR_FEATURE_DISABLED(
        errorCode = "temporarily_unavailable",
        errorDescription = "netID feature is toggled off at the moment.",
    ),

    /**
     * Unknown errors.
     */
    NETID_ERROR_UNKNOWN(
        errorCode = "temporarily_unavailable",
        errorDescription = "Some unknown error occurred",
    ),
    /**
     * Several entries share an errorCode, so errorCode cannot be used to identify a single entry.
     */
    ;

    /**
     * Mutable state on an enum constant is shared by every use of that constant across the
     * process. A value set for one flow stays until it is overwritten.
     */
    var partnerName: String? = null
}
