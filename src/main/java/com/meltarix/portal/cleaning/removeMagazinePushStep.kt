/*
 * Passes the whole account to the cleaner's own magazine push removal.
 */
package com.meltarix.portal.cleaning

import com.meltarix.portal.account.Account

suspend fun removeMagazinePushStep(cleaner: AccountDataCleaner, account: Account) {
    cleaner.removeMagazinePush(account)
}
