/*
 * Carries eight Jackson-bound smart inbox switches, each read from the JSON key named in its
 * annotation and defaulting to false, so a no-argument instance has every feature off.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Equality and copy cover all eight flags, so copy with one changed argument keeps the rest.
 */
data class SmartInboxJson(
    @JsonProperty("smartInboxSettingsEnabled") val smartInboxSettingsEnabled: Boolean = false,
    @JsonProperty("tntSmartViewEnabled") val tntSmartViewEnabled: Boolean = false,
    @JsonProperty("newsletterSmartViewEnabled") val newsletterSmartViewEnabled: Boolean = false,
    @JsonProperty("newsletterTeaserSmartViewEnabled") val newsletterTeaserSmartViewEnabled: Boolean = false,
    @JsonProperty("smartInboxWizardEnabled") val smartInboxWizardEnabled: Boolean = false,
    @JsonProperty("smartInboxWizardShowOnAppStart") val smartInboxWizardShowOnAppStart: Boolean = false,
    @JsonProperty("socialMediaSmartViewEnabled") val socialMediaSmartViewEnabled: Boolean = false,
    @JsonProperty("smartActionsEnabled") val smartActionsEnabled: Boolean = false
)
