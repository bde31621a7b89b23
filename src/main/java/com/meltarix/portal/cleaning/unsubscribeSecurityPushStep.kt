/*
 * Unsubscribes the account from security push, passing a fresh Account2 built from the account, as
 * the OAuth step does.
 */
package com.meltarix.portal.cleaning

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.account.data.Account2

suspend fun unsubscribeSecurityPushStep(cleaner: AccountDataCleaner, account: Account) {
    cleaner.securityPushSubscriber.unsubscribe(Account2(account))
}
