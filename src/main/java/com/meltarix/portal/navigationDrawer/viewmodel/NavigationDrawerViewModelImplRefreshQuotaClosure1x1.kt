/*
 * Passes each emitted account's mailaccountQuota to the view model's quota UI update, and passes
 * null when the account is null.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.account.Account
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects quota information and updates the UI accordingly.
 */
internal class NavigationDrawerViewModelImplRefreshQuotaClosure1x1(
    private val viewModel: NavigationDrawerViewModelImpl
) : FlowCollector<Account?> {
    override suspend fun emit(value: Account?) {
        viewModel.updateQuotaUI(value?.mailaccountQuota)
    }
}
