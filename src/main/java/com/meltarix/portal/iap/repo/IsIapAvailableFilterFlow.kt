/*
 * Wraps an upstream account-list flow so that collecting it pushes every upstream value through
 * IsIapAvailableFilterCollector, and only non-empty lists reach the caller.
 */
package com.meltarix.portal.iap.repo

import com.meltarix.portal.account.Account

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsIapAvailableFilterFlow(
    private val thisUnsafeTransform: Flow<List<Account>>
) : Flow<List<Account>> {

    override suspend fun collect(collector: FlowCollector<List<Account>>) {
        // Each collect call builds a new filter collector around the caller's collector, so no
        // state is shared between collections.
        thisUnsafeTransform.collect(IsIapAvailableFilterCollector<List<Account>>(collector))
    }
}
