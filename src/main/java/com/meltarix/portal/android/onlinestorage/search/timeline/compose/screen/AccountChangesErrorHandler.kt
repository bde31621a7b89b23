/*
 * Reports an error thrown while observing account-selection events as a handled crash. It has the
 * shape of the action Flow.catch expects (a suspend FlowCollector<T>.(Throwable) -> Unit).
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.account.events.AccountSelectedEvent
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo

import kotlinx.coroutines.flow.FlowCollector

internal class AccountChangesErrorHandler : suspend (FlowCollector<AccountSelectedEvent>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<AccountSelectedEvent>,
        exception: Throwable,
    ) {
        // The collector is not used, so no replacement event is emitted, and the exception is
        // recorded, not rethrown.
        CrashInfo.submitHandledCrash(
            exception,
            "Error while observing account changes",
        )
    }
}
