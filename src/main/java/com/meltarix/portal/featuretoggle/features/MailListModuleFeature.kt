/*
 * Feature toggle that is never switched on by override or by configuration, while treating every
 * account as eligible.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.featuretoggle.Feature

class MailListModuleFeature(private val preferences: Preferences) : Feature {

    override fun isEnabledByOverride(): Boolean = false

    override fun isEnabledByConfig(): Boolean = false

    /**
     * Ignores the account argument.
     */
    override fun isAvailableForAccount(account: Account): Boolean {
        return true
    }

}
