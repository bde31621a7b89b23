/*
 * Holds a repository and an account list, and on invocation runs one fetch on them and returns its
 * Boolean outcome.
 */
package com.meltarix.portal.iap.repo

import com.meltarix.portal.account.Account
import kotlinx.coroutines.CoroutineScope

internal class InAppPurchaseAvailabilityRepoImplFetchRequiredDataIsDataFetchedClosure2x4(
    private val repo: InAppPurchaseAvailabilityRepoImpl,
    private val accounts: List<Account>
) : suspend (CoroutineScope) -> Boolean {
    /**
     * Errors are not handled here.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Boolean = repo.fetchCocosConfig(accounts)
}
