/*
 * Suspending flow body that emits the view model's selected-account id once into the given
 * collector.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId

import kotlinx.coroutines.flow.FlowCollector

internal class BackupDialogViewModelAccountChangesFlowClosure1x1(
    private val viewModel: BackupDialogViewModel
) : suspend (FlowCollector<AccountId>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<AccountId>) {
        val selectedAccount = viewModel.accountManager.selectedAccount
        // With no selected account, AccountId.EMPTY is emitted instead of null, so the collector
        // always gets a non-null id.
        val accountId = selectedAccount?.accountId ?: AccountId.EMPTY
        collector.emit(accountId)
    }
}
