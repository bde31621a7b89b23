/*
 * Reports an error from account change observation as a handled crash; the signature fits a Flow
 * catch handler.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.account.events.AccountSelectedEvent
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo

import kotlinx.coroutines.flow.FlowCollector

internal class TimelineScreenViewModelObserveAccountChangesClosure2 :
    suspend (FlowCollector<AccountSelectedEvent>, Throwable) -> Unit {

    /**
     * The collector is ignored, so no replacement event is emitted after the error.
     */
    override suspend fun invoke(collector: FlowCollector<AccountSelectedEvent>, error: Throwable) {
        CrashInfo.submitHandledCrash(error, "Error while observing account changes")
    }
}
