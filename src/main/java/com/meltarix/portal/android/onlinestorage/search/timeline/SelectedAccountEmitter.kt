/*
 * Emits the account manager's selected account id to the collector, or AccountId.EMPTY when no
 * account is selected, so exactly one value is sent.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun BackupDialogViewModel.emitSelectedAccount(collector: FlowCollector<AccountId>) {
    val account = accountManager.selectedAccount?.accountId ?: AccountId.EMPTY
    collector.emit(account)
}
