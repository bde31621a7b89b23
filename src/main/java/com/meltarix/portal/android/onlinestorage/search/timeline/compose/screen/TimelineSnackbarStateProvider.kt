/*
 * Holds a single SnackbarHostState created with the provider, so every reader of one instance
 * shares the same snackbar host.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import androidx.compose.material3.SnackbarHostState
import com.meltarix.portal.android.onlinestorage.homescreen.snackbar.SnackbarStateProvider

class TimelineSnackbarStateProvider : SnackbarStateProvider {
    override val snackbarHostState: SnackbarHostState = SnackbarHostState()
}
