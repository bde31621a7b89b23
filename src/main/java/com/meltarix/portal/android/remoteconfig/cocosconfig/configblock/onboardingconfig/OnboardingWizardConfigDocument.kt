/*
 * Root of the onboarding wizard config: the screen list and configRefName, each of which is null
 * when its key is missing.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.onboardingconfig

import com.fasterxml.jackson.annotation.JsonProperty

data class OnboardingWizardConfigDocument(

    @JsonProperty("screens")
    val screens: List<OnboardingScreenJson>?,

    @JsonProperty("configRefName")
    val configRefName: String?
)
