/*
 * Reports a failure in the connectivity stream as a handled crash; the signature matches a Flow
 * catch handler over Connectivity.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo

import kotlinx.coroutines.flow.FlowCollector

internal class TimelineScreenViewModelObserveInternetConnectivityClosure3 :
    suspend (FlowCollector<Connectivity>, Throwable) -> Unit {

    /**
     * No value is emitted on the collector after the error.
     */
    override suspend fun invoke(collector: FlowCollector<Connectivity>, error: Throwable) {
        CrashInfo.submitHandledCrash(error, "Error while observing connectivity")
    }
}
