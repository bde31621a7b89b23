/*
 * Publishes, for each account, whether it is a pay-mail account, found by requesting its PAC
 * through the account's network communicator. The account list and a refresh counter are combined,
 * so a change to either recomputes the whole list. The result is shared as a StateFlow in the IO
 * scope; it starts empty and keeps running five seconds after the last subscriber leaves.
 */
package com.meltarix.portal.android.mail.premium.iap_availability.pacs

import com.meltarix.portal.android.inapppurchase.repository.PacsDownloaderRepo
import com.meltarix.portal.android.inapppurchase.repository.PayAccountStatus
import com.meltarix.portal.android.lib.di.async.CoroutineScopeQualifier
import com.meltarix.portal.android.lib.di.async.Scope
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PacsDownloaderImpl(
    accountManager: AccountManager,
    private val networkCommunicatorProvider: NetworkCommunicatorProvider,
    @CoroutineScopeQualifier(scope = Scope.IO) private val ioScope: CoroutineScope,
) : PacsDownloaderRepo {
    /**
     * Only changes to this value matter, not the value itself: a StateFlow ignores a write of an
     * equal value, so each refresh must store a new number.
     */
    private val refreshTrigger = MutableStateFlow(0)

    // Reloads the statuses whenever the accounts change or a refresh is triggered
    override val paidAccounts: StateFlow<List<PayAccountStatus>> = refreshTrigger
        .combine(accountManager.accountsFlow) { _, accounts ->
            accounts
        }.map { accounts ->
            getPayAccountsStatuses(accounts)
        }
        .stateIn(ioScope, SharingStarted.WhileSubscribed(5.seconds), emptyList())

    /**
     * Accounts whose requestPAC returns null get no entry, and each other account yields one
     * status keyed by its UUID, so an empty account list gives an empty result.
     */
    private fun getPayAccountsStatuses(accounts: List<Account2>): List<PayAccountStatus> =
        accounts
            .map { Pair(it, networkCommunicatorProvider.getNetworkCommunicator(it.accountId)) }
            .mapNotNull { (account, communicator) -> communicator.requestPAC()?.let { Pair(account, it) } }
            .map { (account, resolver) -> PayAccountStatus(account.accountId.uuid, resolver.pacExposer.isPayMail) }

    override suspend fun refresh(): List<PayAccountStatus> =
        withContext(ioScope.coroutineContext) {
            refreshTrigger.emit(refreshTrigger.value + 1)
            // Returns the value paidAccounts holds when first collects it.
            paidAccounts.first()
        }
}
