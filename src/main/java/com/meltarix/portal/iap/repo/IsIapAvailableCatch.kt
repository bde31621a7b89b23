package com.meltarix.portal.iap.repo

import com.meltarix.portal.account.Account
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

// Only a timeout is logged and rethrown; every other error is swallowed
internal suspend fun FlowCollector<List<Account>>.handleAccountsError(e: Throwable) {
    // Rethrowing the timeout lets it reach the collector instead of ending the flow quietly with
    // no emission.
    if (e is TimeoutCancellationException) {
        Timber.d("No accounts available")
        throw e
    }
}
