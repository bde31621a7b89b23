/*
 * Turns a flow of possibly null accounts into a flow of their uuids by collecting the source
 * through an AccountUuidFlowCollector, one value out per value in.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.account.Account

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AccountUuidFlow(private val source: Flow<Account?>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) =
        source.collect(AccountUuidFlowCollector(collector))
}
