/*
 * Wraps the receiver as a snackbar callback, passing the message, nullable action label, duration
 * and action on to showSnackbar unchanged.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import androidx.compose.material3.SnackbarDuration

internal class ExplorerFragmentObserveViewModelStateClosure1x1x1(private val receiver: Any) :
    (String, String?, SnackbarDuration, () -> Unit) -> Unit {
    /**
     * The cast happens on every invocation, so the receiver must be an ExplorerFragment whenever
     * this runs.
     */
    override fun invoke(message: String, actionLabel: String?, duration: SnackbarDuration, action: () -> Unit) {
        (receiver as ExplorerFragment).showSnackbar(message, actionLabel, duration, action)
    }
}
