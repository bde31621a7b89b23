/*
 * Emits the account manager's autobackup account id to the given collector, or AccountId.EMPTY
 * when no autobackup account is set.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun BackupDialogViewModel.emitAutobackupAccount(collector: FlowCollector<AccountId>) {
    val account = accountManager.autobackupAccount?.accountId ?: AccountId.EMPTY
    collector.emit(account)
}
