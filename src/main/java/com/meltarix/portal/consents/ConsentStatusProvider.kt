/*
 * Answers consent questions for ads and tracking. Per-account flag checks go to
 * TracoUserConsentStorage, the all-accounts check walks the accounts from Preferences, and TC/AC
 * strings come from ConsentStorage.
 */
package com.meltarix.portal.consents

import com.meltarix.portal.account.Preferences

class ConsentStatusProvider(
    private val preferences: Preferences,
    private val consentStorage: ConsentStorage,
    private val tracoUserConsentStorage: TracoUserConsentStorage
) {

    fun areAllFlagsOptedIn(accountUuid: String?, vararg flags: TracoFlag): Boolean {
        return if (accountUuid == null) false else tracoUserConsentStorage.areFlagsOptedIn(accountUuid, *flags)
    }

    /**
     * A null uuid counts as opted out and yields 1, matching areAllFlagsOptedIn returning false
     * for null.
     */
    fun isAnyFlagOptedOutInt(accountUuid: String?, vararg flags: TracoFlag): Int {
        return if (accountUuid != null) {
            tracoUserConsentStorage.getFlagsOptedOutInt(accountUuid, *flags)
        } else {
            1
        }
    }

    /**
     * With no accounts this returns true; otherwise it returns true as soon as one account has any
     * of the flags opted out. checkNotNull throws IllegalStateException for an account without a
     * uuid.
     */
    fun hasAnyUserOptedOut(vararg flags: TracoFlag): Boolean {
        val accounts = preferences.availableAccounts
        if (accounts.isEmpty()) {
            return true
        }
        for (account in accounts) {
            val accountUuid = checkNotNull(account.uuid)
            if (tracoUserConsentStorage.isAnyFlagOptedOut(accountUuid, *flags)) {
                return true
            }
        }
        return false
    }

    /**
     * Int form of hasAnyUserOptedOut: 1 when it is true, else 0.
     */
    fun hasAnyUserOptedOutInt(vararg flags: TracoFlag): Int {
        return if (hasAnyUserOptedOut(*flags)) 1 else 0
    }

    fun getTcString(accountUuid: String = "missingAccountUuid"): String {
        return consentStorage.getTcString(accountUuid)
    }

    fun getAcString(accountUuid: String = "missingAccountUuid"): String {
        return consentStorage.getAcString(accountUuid)
    }
}
