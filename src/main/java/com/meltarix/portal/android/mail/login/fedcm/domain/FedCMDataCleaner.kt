/*
 * Resets the stored FedCM display time when account data is cleaned, but only once no accounts
 * remain, so the timing starts over for the next sign-in.
 */
package com.meltarix.portal.android.mail.login.fedcm.domain

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.account.manager.CleanAccountData
import com.meltarix.portal.android.mail.login.fedcm.data.FedCMDataStore

class FedCMDataCleaner(
    private val accountManager: AccountManager,
    private val dataStore: FedCMDataStore,
) : CleanAccountData {
    override suspend operator fun invoke(
        accountId: AccountId,
    ) {
        // The accountId argument is not used; any remaining account keeps the shared timestamp.
        val hasAccounts = accountManager.accounts.any()
        if (hasAccounts) {
            return
        }
        dataStore.resetFedCmDisplayTime()
    }
}
