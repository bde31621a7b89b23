/*
 * Contract for the onboarding wizard module: supply the config block and, from a Context, the
 * config handler's SharedPreferences.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.injection

import android.content.Context
import android.content.SharedPreferences

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnBoardingWizardConfigBlock

interface OnboardingWizardCocosModuleInterface {
    /**
     * The star projection lets implementers narrow the type; OnboardingWizardCocosModule returns
     * ConfigBlock<OnboardingWizardConfigDocument>.
     */
    fun provideOnBoardingUIConfigBlock(
        onboardingWizardConfigBlock: OnBoardingWizardConfigBlock
    ): ConfigBlock<*>

    fun provideOnboardingWizardConfigHandlerSharedPreferences(context: Context): SharedPreferences
}
