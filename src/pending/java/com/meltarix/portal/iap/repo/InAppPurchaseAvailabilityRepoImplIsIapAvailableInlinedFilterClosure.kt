/*
 * A cold Flow wrapper: nothing runs until collect is called.
 */
package com.meltarix.portal.iap.repo

import com.meltarix.portal.account.Account
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InAppPurchaseAvailabilityRepoImplIsIapAvailableInlinedFilterClosure(
    private val flow: Flow<List<Account>>
) : Flow<List<Account>> {
    override suspend fun collect(collector: FlowCollector<List<Account>>) {
        // Each call starts a fresh upstream collection, fed to an IsIapAvailableFilterCollector
        // wrapping the downstream collector.
        flow.collect(IsIapAvailableFilterCollector(collector))
    }
}
