/*
 * Reports an error thrown while reloading the timeline after a copy or move finishes as a handled
 * crash. It is shaped like a Flow.catch action for OperationFinishedEvent flows.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.event.OperationFinishedEvent

import kotlinx.coroutines.flow.FlowCollector

internal class FolderChangesErrorHandler : suspend (FlowCollector<OperationFinishedEvent>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<OperationFinishedEvent>,
        exception: Throwable,
    ) {
        // Nothing is emitted through the collector and the exception is not rethrown, so it is
        // only recorded.
        CrashInfo.submitHandledCrash(
            exception,
            "Error while reloading timeline after copy or move",
        )
    }
}
