/*
 * Chooses the account for Smart Inbox setup. A requested UUID wins if its account is supported.
 * Otherwise the first available account that is supported and matches the app's detected brand is
 * used, or null.
 */
package com.meltarix.portal.ui.smartinbox

import android.app.Application
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.brand.BrandHelper

class SmartInboxAccountProvider(
    private val application: Application,
    private val preferences: Preferences,
    private val smartInboxAccountBrandMatcher: SmartInboxAccountBrandMatcher,
) {

    fun getAccountToSetupSmartInbox(): Account? {
        return getBrandMatchingAccounts().firstOrNull()
    }

    fun getAccountToSetupSmartInbox(accountUuid: String?): Account? {
        if (accountUuid == null) {
            return getAccountToSetupSmartInbox()
        }

        val account = preferences.getAccount(accountUuid)
        // A requested account skips the app-brand check. An unknown or unsupported UUID falls back
        // to the brand-matching search.
        return account?.takeIf { smartInboxAccountBrandMatcher.isAccountSupported(it) } ?: getAccountToSetupSmartInbox()
    }

    private fun getBrandMatchingAccounts(): Sequence<Account> {
        // A lazy sequence, so firstOrNull stops filtering at the first match.
        return preferences.availableAccounts.asSequence().filter { account ->
            smartInboxAccountBrandMatcher.isAccountSupported(account) &&
                BrandHelper.isAppBrandMatchingBrand(account.brand, BrandHelper.detectBrand(application))
        }
    }
}
