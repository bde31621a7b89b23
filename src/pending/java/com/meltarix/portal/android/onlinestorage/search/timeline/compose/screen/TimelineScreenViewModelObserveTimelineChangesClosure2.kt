/*
 * Reports an error from timeline change observation as a handled crash; the star-projected
 * collector lets one handler serve a flow of any element type.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo

import kotlinx.coroutines.flow.FlowCollector

internal class TimelineScreenViewModelObserveTimelineChangesClosure2 :
    suspend (FlowCollector<*>, Throwable) -> Unit {

    /**
     * Nothing is emitted after the error.
     */
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        CrashInfo.submitHandledCrash(error, "Error while observing timeline changes")
    }
}
