package com.meltarix.portal.android.mail.compose

class AccountIdOrDefaultFlow() {
    /**
     * Any account id other than the two unset markers wins, even when it differs from the mail
     * entity's account.
     */
    suspend operator fun invoke(accountId: Long, mailEntityAccountId: Long): Long {
        // -100 and -333 mark an account id that is not set; fall back to the mail entity's account then
        return if (accountId == -100L || accountId == -333L) {
            mailEntityAccountId
        } else {
            accountId
        }
    }
}
