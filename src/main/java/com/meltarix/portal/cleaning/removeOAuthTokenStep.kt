/*
 * Removes the account's OAuth token, first wrapping the account in a new Account2 as the cleaner
 * requires.
 */
package com.meltarix.portal.cleaning

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.account.data.Account2

suspend fun removeOAuthTokenStep(cleaner: AccountDataCleaner, account: Account) {
    cleaner.removeOAuthToken(Account2(account))
}
