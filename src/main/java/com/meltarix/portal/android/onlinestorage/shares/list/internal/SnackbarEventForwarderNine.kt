/*
 * Turns a snackbar request into a call on the fragment: message, nullable action label, duration
 * and action callback go unchanged to sendSnackbarEvent.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal

import androidx.compose.material3.SnackbarDuration

internal class SnackbarEventForwarderNine(private val fragment: InternalSharesFragment) : (String, String?, SnackbarDuration, () -> Unit) -> Unit {
    override fun invoke(message: String, actionLabel: String?, duration: SnackbarDuration, onAction: () -> Unit) {
        fragment.sendSnackbarEvent(message, actionLabel, duration, onAction)
    }
}
