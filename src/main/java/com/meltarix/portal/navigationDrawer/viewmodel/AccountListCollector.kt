package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.account.Account
import kotlinx.coroutines.flow.FlowCollector

private class AccountListCollector(private val viewModel: NavigationDrawerViewModelImpl) : FlowCollector<List<Account>> {
    override suspend fun emit(value: List<Account>) {
        viewModel.refreshAccountList()
    }
}

internal fun accountsFlowCollector(viewModel: NavigationDrawerViewModelImpl): FlowCollector<List<Account>> =
    AccountListCollector(viewModel)
