/*
 * Same shape as its siblings: a suspend function value that runs one repository fetch over the
 * captured accounts and returns its Boolean.
 */
package com.meltarix.portal.iap.repo

import com.meltarix.portal.account.Account
import kotlinx.coroutines.CoroutineScope

internal class InAppPurchaseAvailabilityRepoImplFetchRequiredDataIsDataFetchedClosure2x2(
    private val repo: InAppPurchaseAvailabilityRepoImpl,
    private val accounts: List<Account>
) : suspend (CoroutineScope) -> Boolean {
    /**
     * The scope is unused.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Boolean = repo.fetchObfuscatedAccountId(accounts)
}
