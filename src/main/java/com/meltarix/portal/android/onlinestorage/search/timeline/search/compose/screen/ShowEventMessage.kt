/*
 * Shows a ShowMessage event in a snackbar, resolving its message text against the given Android
 * resources before display.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen

import android.content.res.Resources

import androidx.compose.material3.SnackbarHostState

internal suspend fun showEventMessage(
    snackbarHostState: SnackbarHostState,
    event: TimelineSearchScreen.Event.ShowMessage,
    resources: Resources,
) {
    // showSnackbar suspends until the snackbar is dismissed, so callers should launch this rather
    // than await it inline.
    snackbarHostState.showSnackbar(event.message.resolve(resources))
}
