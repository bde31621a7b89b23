/*
 * Models every message a Snackbar may show as a sealed set of cases, each holding its StringValue.
 */
package com.meltarix.portal.android.onlinestorage.moments.create

import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.module.R

/**
 * A class encapsulating all possible messages that could displayed inside a Snackbar.
 */
sealed class SnackbarMessage(val value: StringValue) {
    class Custom(message: StringValue) : SnackbarMessage(value = message)
    /**
     * These are plain classes, not objects, so each instance is distinct; match the cases with is
     * rather than with equality.
     */
    class ConnectionError : SnackbarMessage(value = StringValue.of(R.string.cloud_no_internet_connection))
    class UnexpectedError : SnackbarMessage(value = StringValue.of(R.string.cloud_unexpected_error))
    data object None : SnackbarMessage(value = StringValue.of(""))
}
