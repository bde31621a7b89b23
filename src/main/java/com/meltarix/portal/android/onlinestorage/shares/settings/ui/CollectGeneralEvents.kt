package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun ShareGeneralSettingsFragment.collectGeneralEvents(snackbarHostState: SnackbarHostState) {
    // Consecutive equal events are dropped, so an identical event repeated in a row is handled
    // only once.
    generalViewModel.event
        .distinctUntilChanged()
        .collect(GeneralSettingsEventCollector(this, snackbarHostState))
}
