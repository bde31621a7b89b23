/*
 * Error handler shaped like a flow catch block: it receives the downstream collector and the
 * thrown error.
 */
package com.meltarix.portal.iap.repo

import com.meltarix.portal.account.Account
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

// Rethrows timeouts after logging them; any other error is swallowed.
internal class InAppPurchaseAvailabilityRepoImplIsIapAvailableClosure3 :
    suspend (FlowCollector<List<Account>>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<List<Account>>, e: Throwable) {
        if (e is TimeoutCancellationException) {
            Timber.d("No accounts available")
            // Rethrowing lets the timeout still fail the flow, and nothing is ever emitted to the
            // collector.
            throw e
        }
    }
}
