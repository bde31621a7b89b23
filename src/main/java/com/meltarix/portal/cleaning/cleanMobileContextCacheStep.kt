package com.meltarix.portal.cleaning

import com.meltarix.portal.account.Account

/**
 * Clears one account's mobile context cache, keyed by the account's uuid and the cleaner's mail
 * application.
 */
suspend fun cleanMobileContextCacheStep(cleaner: AccountDataCleaner, account: Account) {
    cleaner.mobileContextCacheCleaner.cleanCache(cleaner.mailApplication, account.uuid)
}
