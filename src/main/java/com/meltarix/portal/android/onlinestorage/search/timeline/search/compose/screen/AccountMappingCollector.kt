/*
 * Turns a stream of account ids into accounts. Each id passed to emit is looked up in the account
 * manager, and a found account is forwarded to the wrapped collector.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import kotlinx.coroutines.flow.FlowCollector

class AccountMappingCollector(
    private val collector: FlowCollector<OnlineStorageAccount>,
    private val accountManager: OnlineStorageAccountManager,
) : FlowCollector<AccountId> {
    override suspend fun emit(value: AccountId) {
        // Ids for which the manager returns null are dropped silently, so downstream can receive
        // fewer items than were emitted here.
        accountManager.getAccount(value)?.let {
            collector.emit(it)
        }
    }
}
