/*
 * Rebuilds the view model's account list whenever the account list flow emits; the emitted list
 * itself is not read.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.account.Account
import kotlinx.coroutines.flow.FlowCollector

internal class NavigationDrawerViewModelImplInitSelectedAccountFlowClosure1x1(private val viewModel: NavigationDrawerViewModelImpl) :
    FlowCollector<List<Account>> {
    override suspend fun emit(value: List<Account>) {
        viewModel.refreshAccountList()
    }
}
