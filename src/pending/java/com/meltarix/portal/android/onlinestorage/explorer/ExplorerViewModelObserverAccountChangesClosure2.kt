/*
 * Error handler for the account-selection flow: it logs the throwable and reports it as a handled
 * crash under the same message, emitting nothing to the collector.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import com.meltarix.portal.android.onlinestorage.account.events.AccountSelectedEvent
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class ExplorerViewModelObserverAccountChangesClosure2 :
    suspend (FlowCollector<AccountSelectedEvent>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<AccountSelectedEvent>, error: Throwable) {
        Timber.e(error, "Error while account changes")
        CrashInfo.submitHandledCrash(error, "Error while account changes")
    }
}
