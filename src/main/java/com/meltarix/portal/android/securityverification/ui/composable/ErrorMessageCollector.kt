package com.meltarix.portal.android.securityverification.ui.composable

import android.content.res.Resources

import androidx.compose.material.ScaffoldState

import kotlinx.coroutines.flow.SharedFlow

// Shows each emitted string resource id as a snackbar; never returns since the flow is shared.
internal suspend fun collectErrorMessages(
    errorMessageId: SharedFlow<Int>,
    scaffoldState: ScaffoldState,
    resources: Resources
) {
    // Each message waits for the previous snackbar to be dismissed, so bursts queue rather than
    // overlap.
    errorMessageId.collect {
        scaffoldState.snackbarHostState.showSnackbar(resources.getString(it))
    }
}
