/*
 * Delegates to the cleaner's invalidateAllAccessTokens for the account, adding nothing else.
 */
package com.meltarix.portal.cleaning

import com.meltarix.portal.account.Account

internal suspend inline fun AccountDataCleaner.invalidateTokens(account: Account) {
    invalidateAllAccessTokens(account)
}
