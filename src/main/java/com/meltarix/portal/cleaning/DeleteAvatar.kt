/*
 * Removes the account's avatar by delegating to the cleaner, adding nothing.
 */
package com.meltarix.portal.cleaning

import com.meltarix.portal.account.Account

internal suspend inline fun AccountDataCleaner.deleteAvatar(account: Account) {
    deleteAccountAvatar(account)
}
