package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.mail.types.AccountTypes

class AccountIdOrDefaultFlow() {
    /**
     * Any account id other than the two unset markers wins, even when it differs from the mail
     * entity's account.
     */
    suspend operator fun invoke(accountId: Long, mailEntityAccountId: Long): Long {
        // Fall back to the mail entity's account if the account id is not set
        return if (accountId == AccountTypes.UNIFIED_ACCOUNT_ID || accountId == AccountTypes.ACCOUNT_ID_INVALID) {
            mailEntityAccountId
        } else {
            accountId
        }
    }
}
