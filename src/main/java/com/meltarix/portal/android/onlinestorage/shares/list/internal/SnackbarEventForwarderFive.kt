/*
 * A function object for snackbar requests: each call forwards message, action label, duration and
 * action callback, unchanged, to the fragment's sendSnackbarEvent.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal

import androidx.compose.material3.SnackbarDuration

internal class SnackbarEventForwarderFive(private val fragment: InternalSharesFragment) : (String, String?, SnackbarDuration, () -> Unit) -> Unit {
    override fun invoke(message: String, actionLabel: String?, duration: SnackbarDuration, onAction: () -> Unit) {
        fragment.sendSnackbarEvent(message, actionLabel, duration, onAction)
    }
}
