/*
 * Decides whether the Smart Inbox wizard opens on app start. It combines the usual brand check on
 * the account with two remote config flags and wizard state stored through the shared-preferences
 * wrapper. The config check needs both the general wizard flag and the app-start flag, so turning
 * off the general wizard also stops the app-start variant.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnboardingWizardConfigSharedPrefWrapper
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.SmartInboxConfigBlock
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher

/**
 * Feature for presenting Smart Inbox wizard on first application start
 */
class SmartInboxWizardOnAppStartFeature(
    private val smartInboxConfigBlock: SmartInboxConfigBlock,
    private val smartInboxAccountBrandMatcher: SmartInboxAccountBrandMatcher,
    private val onboardingWizardConfigSharedPrefWrapper: OnboardingWizardConfigSharedPrefWrapper,
) : Feature {
    override fun isAvailableForAccount(account: Account): Boolean = smartInboxAccountBrandMatcher.isAccountSupported(account)

    // enabled only if the wizard was never shown and a campaign is configured
    override fun isEnabledByConfig(): Boolean {
        // orEmpty maps a null reference name to "", which then fails the isNotEmpty test below.
        val campaign = onboardingWizardConfigSharedPrefWrapper.getConfigReferenceName().orEmpty()
        // && short-circuits left to right, so once the shown count is anything other than 0 the
        // campaign and config flags are not consulted.
        return onboardingWizardConfigSharedPrefWrapper.getShownCount() == 0 &&
                campaign.isNotEmpty() &&
                smartInboxConfigBlock.isSmartInboxWizardEnabled && smartInboxConfigBlock.showSmartInboxWizardOnAppStart
    }

    override fun isEnabledByOverride(): Boolean = false

    companion object {
        /**
         * isEnabledByConfig does not compare against this name; any non-empty stored reference
         * name passes.
         */
        const val APP_START_ONBOARDING_CAMPAIGN = "onboarding_appstart"
    }
}
