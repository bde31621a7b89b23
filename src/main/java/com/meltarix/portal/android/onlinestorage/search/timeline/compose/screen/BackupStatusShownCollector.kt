/*
 * Turns each Boolean emitted into an OnBackupStatusShown action and ignores the value, so true and
 * false both report it.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import kotlinx.coroutines.flow.FlowCollector

internal class BackupStatusShownCollector(
    private val onAction: (TimelineScreen.Action) -> Unit,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onAction(TimelineScreen.Action.OnBackupStatusShown)
    }
}
