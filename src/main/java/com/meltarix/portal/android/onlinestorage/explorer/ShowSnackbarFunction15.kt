/*
 * Exposes the fragment's showSnackbar as a function value, passing message, optional action label,
 * duration and action callback through unchanged.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import androidx.compose.material3.SnackbarDuration

private class ShowSnackbarFunction15(private val fragment: ExplorerFragment) :
    (String, String?, SnackbarDuration, () -> Unit) -> Unit {
    override fun invoke(message: String, actionLabel: String?, duration: SnackbarDuration, action: () -> Unit) {
        fragment.showSnackbar(message, actionLabel, duration, action)
    }
}
