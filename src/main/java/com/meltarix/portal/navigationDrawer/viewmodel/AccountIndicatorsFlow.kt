/*
 * Turns a flow of per-account alert lists into a flow of per-account indicators. Each collection
 * wraps the downstream collector in an AccountIndicatorsFlowCollector, which does the mapping.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AccountIndicatorsFlow(
    private val source: Flow<List<AccountUuidWithAlerts>>,
    private val viewModel: NavigationDrawerViewModelImpl
) : Flow<List<AccountUuidIndicators>> {
    override suspend fun collect(collector: FlowCollector<List<AccountUuidIndicators>>) =
        source.collect(AccountIndicatorsFlowCollector(collector, viewModel))
}
