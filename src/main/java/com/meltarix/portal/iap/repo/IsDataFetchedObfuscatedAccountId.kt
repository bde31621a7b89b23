/*
 * Binds a repo and a fixed account list so that invoking this object runs the repo's account-id
 * fetch for those accounts.
 */
package com.meltarix.portal.iap.repo

import com.meltarix.portal.account.Account

internal class IsDataFetchedObfuscatedAccountId(
    private val impl: InAppPurchaseAvailabilityRepoImpl,
    private val accounts: List<Account>
) {
    suspend operator fun invoke() = impl.fetchObfuscatedAccountId(accounts)
}
