/*
 * Reports Traco as available only for an account found in preferences whose brand is not 3.
 */
package com.meltarix.portal.account

import com.meltarix.portal.android.mail.account.data.AccountId

class AccountCapabilities(private val preferences: Preferences) {
    @Deprecated("Use new api {@link #isTracoAvailable(AccountId)}.")
    fun isTracoAvailable(accountId: Long): Boolean {
        val account = preferences.getAccount(accountId)
        return account != null && account.brand != 3
    }

    fun isTracoAvailable(accountId: AccountId): Boolean {
        // Looks up by the uuid string, not the long id.
        val account = preferences.getAccount(accountId.uuid)
        return account != null && account.brand != 3
    }
}
