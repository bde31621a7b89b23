/*
 * Reports an error from the stream of finished copy or move operations as a handled crash, using
 * the shape of a Flow catch handler.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.event.OperationFinishedEvent

import kotlinx.coroutines.flow.FlowCollector

internal class TimelineScreenViewModelObserveFolderChangesClosure2 :
    suspend (FlowCollector<OperationFinishedEvent>, Throwable) -> Unit {

    /**
     * The collector is unused, so nothing is emitted in place of the failed event.
     */
    override suspend fun invoke(collector: FlowCollector<OperationFinishedEvent>, error: Throwable) {
        CrashInfo.submitHandledCrash(error, "Error while reloading timeline after copy or move")
    }
}
