/*
 * Exposes a flow of account lists as a Flow of Booleans by collecting upstream through an
 * IsIapAvailableMapCollector.
 */
package com.meltarix.portal.iap.repo

import com.meltarix.portal.account.Account
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InAppPurchaseAvailabilityRepoImplIsIapAvailableInlinedMapClosure(
    private val flow: Flow<List<Account>>,
    private val repo: InAppPurchaseAvailabilityRepoImpl
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // The repository is passed into that collector, and upstream is collected anew on every
        // collect call.
        flow.collect(IsIapAvailableMapCollector(collector, repo))
    }
}
