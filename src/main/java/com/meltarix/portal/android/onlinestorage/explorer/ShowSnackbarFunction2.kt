/*
 * Lets the fragment's showSnackbar be passed as a four-argument function value, and forwards every
 * argument to it as given.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import androidx.compose.material3.SnackbarDuration

private class ShowSnackbarFunction2(
    private val fragment: ExplorerFragment
) : (String, String?, SnackbarDuration, () -> Unit) -> Unit {
    override fun invoke(message: String, actionLabel: String?, duration: SnackbarDuration, action: () -> Unit) = fragment.showSnackbar(message, actionLabel, duration, action)
}
