/*
 * Sealed exceptions let callers handle each alert center failure kind exhaustively.
 */
package com.meltarix.portal.android.mail.alertcenter.repository

sealed class AlertCenterResponseError : Exception() {

    class NetworkConnection : AlertCenterResponseError()

    class FeatureUnavailable : AlertCenterResponseError()

    class UnknownError : AlertCenterResponseError()

    /**
     * Holds a suspend callback the handler can invoke to retry.
     */
    data class ServerError(val retry: suspend () -> Unit) : AlertCenterResponseError()
}
