/*
 * Gives each instance its own SnackbarHostState, created when the instance is built, so that it
 * can serve as a SnackbarStateProvider.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import androidx.compose.material3.SnackbarHostState

import com.meltarix.portal.android.onlinestorage.homescreen.snackbar.SnackbarStateProvider

class TimelineScreenViewModelSnackbarStateProviderClosure internal constructor() : SnackbarStateProvider {
    override val snackbarHostState = SnackbarHostState()
}
