/*
 * Polls every account for an unverified-login obligation and returns the first one found, or null.
 * invoke puts the last entered account on top, or the default account when the last entered one is
 * a UnifiedAccount. It then calls GetObligationWithRetriesUseCase for each account in turn.
 */
package com.meltarix.portal.android.securityverification.unverifiedlogin

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.AccountVariant
import com.meltarix.portal.android.mail.account.data.UnifiedAccount
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.account.sort.MoveElementOnTopComparator
import timber.log.Timber

/**
 * Orders the accounts (last used or default account first) before applying [GetObligationWithRetriesUseCase]
 * to each of them until an obligation is found.
 */
class GetObligationFromAllSourcesUseCase(
    private val accountManager: AccountManager,
    private val getObligationWithRetriesUseCase: GetObligationWithRetriesUseCase,
) {

    suspend operator fun invoke(): UnverifiedLoginObligation? {
        val accounts = accountManager.accounts
        // With no accounts, null is returned before the last entered or default account is looked
        // up, so their errors cannot be thrown on this path.
        if (accounts.isEmpty()) {
            return null
        }
        val lastEnteredAccount: AccountVariant = getLastUsedAccount()
        // Any AccountVariant other than Account2 or UnifiedAccount throws
        // NoWhenBranchMatchedException.
        val unifiedAccountOrder = when (lastEnteredAccount) {
            is Account2 -> MoveElementOnTopComparator(lastEnteredAccount)
            is UnifiedAccount -> MoveElementOnTopComparator(getDefaultAccount())
            else -> throw NoWhenBranchMatchedException()
        }

        return accounts
            .sortedWith(unifiedAccountOrder).getFirstAccountWithObligation()
    }

    /**
     * Accounts are polled one after another, so each later account waits until every retry of the
     * earlier accounts has returned null.
     */
    private suspend fun List<Account2>.getFirstAccountWithObligation(): UnverifiedLoginObligation? {
        for (account in this) {
            Timber.tag("SecurityFlow").d("Starting security obligation polling for ${account.email}")
            val result = getObligationWithRetriesUseCase(account)
            result?.let {
                Timber.tag("SecurityFlow").d("Finish security obligation poll with result for ${account.email} ")
                return it
            }
        }
        Timber.tag("SecurityFlow").d("Checked for unverified login obligation, none found")
        return null
    }

    /**
     * Throws IllegalStateException when the manager has no last entered account.
     */
    private fun getLastUsedAccount(): AccountVariant {
        return accountManager.getLastEnteredAccount() ?: error("Last entered account didn't set")
    }

    private fun getDefaultAccount(): Account2 {
        return accountManager.getDefaultAccount() ?: error("Default account didn't set")
    }
}
