package com.meltarix.portal.android.mail.alertcenter.ui.account_notification

internal sealed class AlertCenterResponseError {

    data object NetworkConnection : AlertCenterResponseError()

    /**
     * Holds the suspend action that repeats the failed request, so the UI can offer a retry.
     */
    data class ServerError(val retry: suspend () -> Unit) : AlertCenterResponseError()
}
