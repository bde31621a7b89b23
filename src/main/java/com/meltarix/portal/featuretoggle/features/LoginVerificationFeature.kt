/*
 * Reports the login verification toggle from the features config block, with the override always
 * off and no per-account answer.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.manager.FeaturesConfigBlock

class LoginVerificationFeature(
    private val featuresConfigBlock: FeaturesConfigBlock,
    private val preferences: Preferences
) : Feature {
    override fun isEnabledByConfig(): Boolean {
        return featuresConfigBlock.isLoginVerificationEnabled
    }

    override fun isEnabledByOverride(): Boolean {
        return false
    }

    override fun isAvailableForAccount(account: Account): Boolean {
        // Availability is not decided per account, so any call throws IllegalStateException.
        throw IllegalStateException("Feature available not per account")
    }
}
