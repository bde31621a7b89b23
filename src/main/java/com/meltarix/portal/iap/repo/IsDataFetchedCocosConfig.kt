/*
 * Binds a repo and a fixed account list so that invoking this object runs the repo's config fetch
 * for those accounts.
 */
package com.meltarix.portal.iap.repo

import com.meltarix.portal.account.Account

internal class IsDataFetchedCocosConfig(
    private val impl: InAppPurchaseAvailabilityRepoImpl,
    private val accounts: List<Account>
) {
    suspend operator fun invoke() = impl.fetchCocosConfig(accounts)
}
