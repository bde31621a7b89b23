/*
 * Turns each Boolean that a collected flow emits into an OnBackupStatusShown action, ignoring the
 * emitted value itself.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import kotlinx.coroutines.flow.FlowCollector

internal class TimelineScreenTimelineContentClosure4x1x3(
    private val onAction: (TimelineScreen.Action) -> Unit
): FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        onAction(TimelineScreen.Action.OnBackupStatusShown)
    }
}
