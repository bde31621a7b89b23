/*
 * Reports NetID login events to a Tracker, choosing the soft or hard section from the login type
 * fixed at construction. Success and account-selection events need an account set through
 * setTrackingAccount first. Errors are sent either way, with the error mapped to a short label.
 */
package com.meltarix.portal.android.mail.netid.tracking

import com.meltarix.portal.android.mail.netid.model.NetIdAccount
import com.meltarix.portal.android.mail.netid.ui.LoginType
import com.meltarix.portal.android.mail.netid.ui.NetIdError
import com.meltarix.portal.android.mail.tracking.Tracker

private const val ERROR_TYPE_LABEL = "errtype"

class TrackerHelper(private val tracker: Tracker, private val loginType: LoginType) {
    /**
     * Stays null until setTrackingAccount is called, and a later call replaces it, so events use
     * the most recently set account.
     */
    private var trackingAccount: NetIdAccount? = null

    fun setTrackingAccount(account: NetIdAccount) {
        trackingAccount = account
    }

    /**
     * Returns null and tracks nothing when no account is set, and otherwise returns the result of
     * callTracker.
     */
    fun trackSuccess() = trackingAccount?.let {
        val section = when (loginType) {
            LoginType.SOFT_LOGIN -> SOFT_LOGIN_SUCCESS
            LoginType.HARD_LOGIN -> HARD_LOGIN_SUCCESS
        }

        tracker.callTracker(it.id, section)
    }

    fun trackError(netIdError: NetIdError) {
        val section = when (loginType) {
            LoginType.SOFT_LOGIN -> SOFT_LOGIN_ERROR
            LoginType.HARD_LOGIN -> HARD_LOGIN_ERROR
        }

        // This when covers each NetIdError value with no else branch, so a new enum constant will
        // not compile until it gets a label here.
        val errorString = when (netIdError) {
            NetIdError.NETID_ERROR_CONNECTION -> "ConnectionError"
            NetIdError.NETID_ERROR_MISSING_REQUIRED_PARAMETERS -> "MissingParameters"
            NetIdError.NETID_ERROR_PACS_MISCONFIGURATION -> "PacsMisconfiguration"
            NetIdError.NETID_ERROR_SHARED_LOGIN_ACCESS_DENIED -> "SharedLoginRequestFailed_AccessDenied"
            NetIdError.NETID_ERROR_SHARED_LOGIN_REQUEST -> "SharedLoginRequestFailed"
            NetIdError.NETID_ERROR_WEB_FLOW -> "WebviewError"
            NetIdError.NETID_ERROR_INVALID_REDIRECT_URI -> "NoAppToHandleRedirectUri"
            NetIdError.NETID_NO_ACCOUNTS -> "NoSuitableAccounts"
            NetIdError.NETID_ERROR_USER_INTERRUPTED -> "Interrupted"
            NetIdError.NETID_ERROR_TIMEOUT -> "Timeout"
            NetIdError.NETID_ERROR_CLIENT_INFO_ACCESS_DENIED -> "ClientInfoRequest_AccessDenied"
            NetIdError.NETID_ERROR_CLIENT_INFO_REQUEST -> "ClientInfoRequest"
            NetIdError.NETID_ERROR_USER_CANCELLED -> "Cancelled"
            NetIdError.NETID_ERROR_FEATURE_DISABLED -> "FeatureDisabled"
            NetIdError.NETID_ERROR_UNKNOWN -> "Unknown"
        }

        // For example, NETID_ERROR_TIMEOUT gives errtype=Timeout.
        val params = "$ERROR_TYPE_LABEL=$errorString"
        // With an account set, the event carries its id. With none, the account-independent call
        // sends the same section and params.
        trackingAccount?.let { tracker.callTracker(it.id, section, params) }
            ?: tracker.callAccountIndependentTracker(section, params)
    }

    /**
     * Always uses the hard-login section whatever loginType is, and does nothing without an
     * account.
     */
    fun trackAccountSelected() = trackingAccount?.let {
        tracker.callTracker(it.id, HARD_LOGIN_ACCOUNT_SELECT)
    }
}
