/*
 * Wraps the fragment's showSnackbar as a Function4 value, so callers can pass message, optional
 * action label, duration and optional callback through it unchanged.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import androidx.compose.material3.SnackbarDuration

class ShowSnackbarReference32(private val receiver: TimelineFragment) : Function4<String, String?, SnackbarDuration, (() -> Unit)?, Unit> {
    override fun invoke(message: String, actionLabel: String?, duration: SnackbarDuration, callback: (() -> Unit)?) {
        receiver.showSnackbar(message, actionLabel, duration, callback)
    }
}
