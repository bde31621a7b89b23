/*
 * Reports premium look-and-feel enablement from a lazily injected config whose flag is a flow.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.premiumlookandfeel.config.PremiumLookAndFeelConfig

import dagger.Lazy

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking

class PremiumLookAndFeelFeature(
    private val premiumLookAndFeelConfig: Lazy<PremiumLookAndFeelConfig>
) : Feature {
    override fun isAvailableForAccount(account: Account): Boolean {
        // Throws for every account, so callers must never query availability here.
        throw IllegalStateException("This feature is not available for account")
    }

    override fun isEnabledByConfig(): Boolean {
        // Blocks the caller until the flow's first value; an empty flow yields false.
        return runBlocking {
            premiumLookAndFeelConfig.get().isEnabled().firstOrNull() ?: false
        }
    }

    override fun isEnabledByOverride(): Boolean {
        return false
    }
}
