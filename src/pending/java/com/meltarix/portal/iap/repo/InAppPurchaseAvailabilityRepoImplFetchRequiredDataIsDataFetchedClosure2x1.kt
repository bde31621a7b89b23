/*
 * Packages one repository fetch over the captured accounts as a suspend function that later yields
 * its Boolean result.
 */
package com.meltarix.portal.iap.repo

import com.meltarix.portal.account.Account
import kotlinx.coroutines.CoroutineScope

internal class InAppPurchaseAvailabilityRepoImplFetchRequiredDataIsDataFetchedClosure2x1(
    private val repo: InAppPurchaseAvailabilityRepoImpl,
    private val accounts: List<Account>
) : suspend (CoroutineScope) -> Boolean {
    /**
     * The scope argument is never read.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Boolean = repo.fetchPacs(accounts)
}
