/*
 * Exposes an untyped flow as a flow of Account by collecting the source through an
 * AccountTransformCollector, which is given the downstream collector and the manager.
 */
package com.meltarix.portal.navigationDrawer

import com.meltarix.portal.account.Account
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountMappingFlow(
    private val source: Flow<Any?>,
    private val manager: NavigationDrawerManager,
) : Flow<Account> {
    override suspend fun collect(collector: FlowCollector<Account>) {
        source.collect(
            AccountTransformCollector(
                collector = collector,
                manager = manager,
            ),
        )
    }
}
