package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.distinctUntilChanged

class AccessEventsCollector(
    private val fragment: ShareGeneralSettingsFragment,
    private val snackbarHostState: SnackbarHostState,
) {
    /**
     * Suspends for as long as the event flow is collected; cancel the calling coroutine to stop
     * it.
     */
    suspend fun collectEvents() {
        // distinctUntilChanged drops an event equal to the one just before it, so two identical
        // snackbars in a row show only once.
        fragment.accessViewModel.event
            .distinctUntilChanged()
            .collect(
                AccessSettingsEventCollector(fragment, snackbarHostState),
            )
    }
}
