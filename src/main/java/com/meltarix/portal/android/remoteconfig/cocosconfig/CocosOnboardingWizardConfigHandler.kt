/*
 * Stores an onboarding wizard document through the ConfigBlock it is given. persistCocosConfig
 * writes the document, logs the block and then runs the block's post-config hook, always in that
 * order.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig

import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.onboardingconfig.OnboardingWizardConfigDocument
import timber.log.Timber

class CocosOnboardingWizardConfigHandler(
    private val onBoardingWizardConfigBlock: ConfigBlock<OnboardingWizardConfigDocument>
) {
    fun persistCocosConfig(onboardingWizardConfigDocument: OnboardingWizardConfigDocument) {
        onBoardingWizardConfigBlock.persistConfiguration(onboardingWizardConfigDocument)
        Timber.d("Persisted config block: %s", onBoardingWizardConfigBlock)
        onBoardingWizardConfigBlock.postConfigHook()
    }

    companion object {
        const val PREFS = "OnboardingWizardConfig"
    }
}
