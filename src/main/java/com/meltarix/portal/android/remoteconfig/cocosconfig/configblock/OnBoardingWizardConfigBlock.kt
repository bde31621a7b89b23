/*
 * Plugs the onboarding wizard into the ConfigBlock contract by handing each received document to
 * the SharedPreferences wrapper, which does all of the storing.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.onboardingconfig.OnboardingWizardConfigDocument

class OnBoardingWizardConfigBlock(
        val onboardingWizardConfigSharedPrefWrapper: OnboardingWizardConfigSharedPrefWrapper
) : ConfigBlock<OnboardingWizardConfigDocument> {
    override fun persistConfiguration(configDocument: OnboardingWizardConfigDocument) {
        onboardingWizardConfigSharedPrefWrapper.persistConfiguration(configDocument)
    }

    /**
     * Nothing extra runs after the document is persisted.
     */
    override fun postConfigHook() {}
}
