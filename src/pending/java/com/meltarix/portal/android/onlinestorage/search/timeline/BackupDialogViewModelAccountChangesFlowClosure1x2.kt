/*
 * Suspending flow body that emits the id of the view model's auto-backup account once into the
 * given collector.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId

import kotlinx.coroutines.flow.FlowCollector

internal class BackupDialogViewModelAccountChangesFlowClosure1x2(
    private val viewModel: BackupDialogViewModel
) : suspend (FlowCollector<AccountId>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<AccountId>) {
        val autobackupAccount = viewModel.accountManager.autobackupAccount
        // A missing auto-backup account becomes AccountId.EMPTY, so downstream code never receives
        // null.
        val accountId = autobackupAccount?.accountId ?: AccountId.EMPTY
        collector.emit(accountId)
    }
}
