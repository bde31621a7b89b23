/*
 * Pushes the quota of each emitted account into the view model's quota UI. refreshQuotaCollector
 * only constructs this collector.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.account.Account

import kotlinx.coroutines.flow.FlowCollector

internal class NavigationDrawerQuotaCollector(
    private val viewModel: NavigationDrawerViewModelImpl
) : FlowCollector<Account?> {

    override suspend fun emit(value: Account?) {
        // A null account passes a null quota to updateQuotaUI instead of being skipped.
        viewModel.updateQuotaUI(value?.mailaccountQuota)
    }
}

internal fun refreshQuotaCollector(viewModel: NavigationDrawerViewModelImpl): FlowCollector<Account?> =
    NavigationDrawerQuotaCollector(viewModel)
