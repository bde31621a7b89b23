/*
 * Carries one nullable A/B test variant string, which Jackson binds from the JSON key
 * loginWizardAutoBackupVariant.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos.configuration

import com.fasterxml.jackson.annotation.JsonProperty

data class AbTestingConfiguration(
    @JsonProperty("loginWizardAutoBackupVariant")
    val loginWizardAutoBackupVariant: String?
)
