/*
 * Presents a flow of account ids as a flow of accounts, skipping ids the account manager cannot
 * resolve. Each collect call starts a fresh collection of source and adapts every emission through
 * AccountMappingCollector.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedAccountFlow(
    private val source: Flow<AccountId>,
    private val accountManager: OnlineStorageAccountManager,
) : Flow<OnlineStorageAccount> {
    override suspend fun collect(collector: FlowCollector<OnlineStorageAccount>) {
        // Each id is resolved and passed downstream before source can emit the next, because emit
        // suspends until the wrapped collector returns.
        source.collect(AccountMappingCollector(collector, accountManager))
    }
}
