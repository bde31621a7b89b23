package com.meltarix.portal.iap.repo

import com.meltarix.portal.account.Account
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * A flow that emits whether in-app purchases are available for an account.
 * It collects the account flow and checks the subscription status for each account.
 * Accounts whose subscription status can't be determined are skipped; if no account
 * yields a result, `true` is emitted.
 *
 * @param flow The flow of account lists.
 * @param repository The repository to check in-app purchase availability.
 */
class IapAvailabilityFlow(
    private val flow: Flow<List<Account>>,
    private val repository: InAppPurchaseAvailabilityRepoImpl,
) : Flow<Boolean> by flow.map({ accounts ->
    accounts.forEach {
        // Every account is passed to manageSubscriptionStatus before any availability check, so
        // the loop runs for the whole list even when the first account already yields a result.
        repository.manageSubscriptionStatus(it)
    }

    /**
     * The first account whose check doesn't throw decides the value: a missing subscription gives
     * false, not a skip. An empty list, or one where every check throws, emits true.
     */
    accounts.firstNotNullOfOrNull { account ->
        runCatching {
            repository.getAccountSubscriptionDetails(account)?.periodTypeIsTrial() ?: false
        }.onFailure {
            // Both branches only log; the exception is dropped either way and the account is
            // skipped.
            if (it is UnknownHostException || it is SocketTimeoutException) {
                Timber.tag("GP Store").d("Network issue checking subscription for account")
            } else {
                Timber.tag("GP Store").d("No subscription for account")
            }
        }.getOrNull()
    } ?: true
})
