package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.material3.SnackbarHostState

class AccessEventsCollector(
    private val fragment: ShareGeneralSettingsFragment,
    private val snackbarHostState: SnackbarHostState,
) {
    /**
     * Suspends for as long as the event flow is collected; cancel the calling coroutine to stop
     * it.
     */
    suspend fun collectEvents() {
        // Every event is handled, so two identical snackbars in a row both show.
        fragment.accessViewModel.event
            .collect(
                AccessSettingsEventCollector(fragment, snackbarHostState),
            )
    }
}
