/*
 * Turns each account list into an availability signal. It asks the repo to fetch the required
 * data, emits true downstream on success and throws FetchingDataException on failure, so false is
 * never emitted.
 */
package com.meltarix.portal.iap.repo

import com.meltarix.portal.account.Account

import kotlinx.coroutines.flow.FlowCollector

class IsIapAvailableMapCollector<T>(
    private val thisUnsafeFlow: FlowCollector<Boolean>,
    private val impl: InAppPurchaseAvailabilityRepoImpl
) : FlowCollector<List<Account>> {

    override suspend fun emit(value: List<Account>) {
        when (impl.fetchRequiredData(value)) {
            true -> gotData()
            false -> updateDataFailed()
        }
    }

    private suspend inline fun gotData() {
        thisUnsafeFlow.emit(true)
    }

    /**
     * The Nothing return type marks that this never returns normally; the exception leaves emit
     * and ends the surrounding collection unless it is caught upstream.
     */
    private fun updateDataFailed(): Nothing {
        throw InAppPurchaseAvailabilityRepoImpl.FetchingDataException()
    }
}
