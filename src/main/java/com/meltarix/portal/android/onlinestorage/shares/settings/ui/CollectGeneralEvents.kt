package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.material3.SnackbarHostState

internal suspend fun ShareGeneralSettingsFragment.collectGeneralEvents(snackbarHostState: SnackbarHostState) {
    // Every event is handled, including an identical event repeated in a row.
    generalViewModel.event
        .collect(GeneralSettingsEventCollector(this, snackbarHostState))
}
