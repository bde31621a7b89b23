/*
 * Reports an error from observing timeline changes to crash tracking as a handled crash, and emits
 * nothing to the collector.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.observeTimelineChangesError(error: Throwable) {
    CrashInfo.submitHandledCrash(error, "Error while observing timeline changes")
}
