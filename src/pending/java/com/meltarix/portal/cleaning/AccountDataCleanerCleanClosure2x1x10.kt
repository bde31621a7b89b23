/*
 * Suspending function object bound to one cleaner and account that asks the cleaner to remove that
 * account's OAuth token.
 */
package com.meltarix.portal.cleaning

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.account.data.Account2
import kotlinx.coroutines.CoroutineScope

internal class AccountDataCleanerCleanClosure2x1x10(
    private val cleaner: AccountDataCleaner,
    private val account: Account,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The stored Account is wrapped in a new Account2 on each call before being passed to the
        // cleaner.
        cleaner.removeOAuthToken(Account2(account))
    }
}
