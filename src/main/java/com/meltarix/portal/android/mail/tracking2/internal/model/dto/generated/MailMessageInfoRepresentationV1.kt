package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data Transfer Representation Object for MailMessageInfoV1.
 */
@SuppressWarnings("LongParameterList")
data class MailMessageInfoRepresentationV1(
    @param:JsonProperty("mailId") @get:JsonProperty("mailId") val mailId: String? = null,
    @param:JsonProperty("isUnread") @get:JsonProperty("isUnread") val isUnread: Boolean? = null,
    @param:JsonProperty("isFavorite") @get:JsonProperty("isFavorite") val isFavorite: Boolean? = null,
    @param:JsonProperty("hasAttachments") @get:JsonProperty("hasAttachments") val hasAttachments: Boolean? = null,
    @param:JsonProperty("mailSentToMyself") @get:JsonProperty("mailSentToMyself") val mailSentToMyself: Boolean? = null,
    @param:JsonProperty("mailLogoType") @get:JsonProperty("mailLogoType") val mailLogoType: String? = null,
    @param:JsonProperty("tdCheckerId") @get:JsonProperty("tdCheckerId") val tdCheckerId: String? = null,
    @param:JsonProperty("tdSenderId") @get:JsonProperty("tdSenderId") val tdSenderId: String? = null,
    @param:JsonProperty("schemaOrgProperties") @get:JsonProperty("schemaOrgProperties") val schemaOrgProperties: List<String>? = null,
    @param:JsonProperty("schemaOrgPropertiesDisplayed") @get:JsonProperty("schemaOrgPropertiesDisplayed") val schemaOrgPropertiesDisplayed: List<String>? = null,
    @param:JsonProperty("mailPosition") @get:JsonProperty("mailPosition") val mailPosition: Int? = null,
    @param:JsonProperty("imagesDisplayedCount") @get:JsonProperty("imagesDisplayedCount") val imagesDisplayedCount: Int? = null,
    @param:JsonProperty("mailImportance") @get:JsonProperty("mailImportance") val mailImportance: String? = null,
    @param:JsonProperty("mailSensitivity") @get:JsonProperty("mailSensitivity") val mailSensitivity: String? = null,
    @param:JsonProperty("mailSize") @get:JsonProperty("mailSize") val mailSize: Int? = null,
    @param:JsonProperty("attachments") @get:JsonProperty("attachments") val attachments: List<FileInfoRepresentationV1>? = null,
    @param:JsonProperty("mailing") @get:JsonProperty("mailing") val mailing: MailingRepresentationV1? = null,
)
