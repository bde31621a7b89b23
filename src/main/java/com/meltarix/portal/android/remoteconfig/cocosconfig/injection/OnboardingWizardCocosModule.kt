/*
 * Provides the onboarding wizard's config dependencies. One method opens the app-private
 * SharedPreferences file "OnboardingWizardConfig". The other returns the injected
 * OnBoardingWizardConfigBlock unchanged, typed as a ConfigBlock of OnboardingWizardConfigDocument.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.injection

import android.content.Context
import android.content.SharedPreferences

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnBoardingWizardConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.onboardingconfig.OnboardingWizardConfigDocument

class OnboardingWizardCocosModule:OnboardingWizardCocosModuleInterface {

    override fun provideOnboardingWizardConfigHandlerSharedPreferences(context: Context): SharedPreferences {
        // Android returns the same SharedPreferences instance for the same file name within a
        // process, so all callers of this method share one file.
        return context.getSharedPreferences(
            "OnboardingWizardConfig",
            Context.MODE_PRIVATE
        )
    }

    override fun provideOnBoardingUIConfigBlock(
        onboardingWizardConfigBlock: OnBoardingWizardConfigBlock
    ): ConfigBlock<OnboardingWizardConfigDocument> {
        return onboardingWizardConfigBlock
    }
    companion object {
        const val ONBOARDING_WIZARD_CONFIGHANDLER_NAME = "onboarding_wizard_confighandler"
    }

}
