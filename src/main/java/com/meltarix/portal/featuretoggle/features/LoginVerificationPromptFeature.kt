/*
 * Turns the login verification prompt on from the features config block or from a debug
 * preference, and treats every account as eligible.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.manager.FeaturesConfigBlock

class LoginVerificationPromptFeature(
    private val featuresConfigBlock: FeaturesConfigBlock,
    private val preferences: Preferences
) : Feature {

    override fun isAvailableForAccount(account: Account) = true

    override fun isEnabledByConfig(): Boolean {
        return featuresConfigBlock.isLoginVerificationPromptEnabled
    }

    override fun isEnabledByOverride(): Boolean {
        val key = "debug_login_verification_prompt_enabled"
        // A key that was never written falls back to false, which keeps the override off.
        return preferences.preferences.getBoolean(key, false)
    }
}
