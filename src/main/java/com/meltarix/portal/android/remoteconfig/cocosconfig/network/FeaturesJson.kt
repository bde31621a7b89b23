/*
 * Holds the remote-config feature switches as a Jackson-mapped data class, with each JSON key
 * bound explicitly through @JsonProperty to the Boolean of the same name. Every one of the
 * twenty-one flags defaults to false. A switch absent from the payload therefore stays off unless
 * the config turns it on.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

data class FeaturesJson(
    @JsonProperty("highlightModule") val highlightModule: Boolean = false,
    @JsonProperty("breakingNewsAlwaysSubscribed") val breakingNewsAlwaysSubscribed: Boolean = false,
    @JsonProperty("fullTextSearchEnabled") val fullTextSearchEnabled: Boolean = false,
    @JsonProperty("fedCMEnabled") val fedCMEnabled: Boolean = false,
    @JsonProperty("alertCenterEnabled") val alertCenterEnabled: Boolean = false,
    @JsonProperty("allMailsTabEnabled") val allMailsTabEnabled: Boolean = false,
    @JsonProperty("attachmentPreviewEnabled") val attachmentPreviewEnabled: Boolean = false,
    @JsonProperty("forceAppUpdateEnabled") val forceAppUpdateEnabled: Boolean = false,
    @JsonProperty("iapFacadeServiceEnabled") val iapFacadeServiceEnabled: Boolean = false,
    @JsonProperty("iapUpsellingEnabled") val iapUpsellingEnabled: Boolean = false,
    @JsonProperty("loginVerificationEnabled") val loginVerificationEnabled: Boolean = false,
    @JsonProperty("loginVerificationPromptEnabled") val loginVerificationPromptEnabled: Boolean = false,
    @JsonProperty("netIdEnabled") val netIdEnabled: Boolean = false,
    @JsonProperty("newComposeEnabled") val newComposeEnabled: Boolean = false,
    @JsonProperty("newsletterWebviewEnabled") val newsletterWebviewEnabled: Boolean = false,
    @JsonProperty("scrollToHideBarsEnabled") val scrollToHideBarsEnabled: Boolean = false,
    @JsonProperty("trafficControlEnabled") val trafficControlEnabled: Boolean = false,
    @JsonProperty("oneInboxEnabled") val oneInboxEnabled: Boolean = false,
    @JsonProperty("pdfAttachmentPreviewEnabled") val pdfAttachmentPreviewEnabled: Boolean = false,
    @JsonProperty("postAviseEnabled") val postAviseEnabled: Boolean = false,
    @JsonProperty("saveScanToCloudEnabled") val saveScanToCloudEnabled: Boolean = false
)
