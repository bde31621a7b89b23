package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Contract-related representation.
 */
data class SmartInboxContractRepresentationV1(
    @param:JsonProperty("id") @get:JsonProperty("id") val id: String? = null,
    @param:JsonProperty("position") @get:JsonProperty("position") val position: Int? = null,
    @param:JsonProperty("state") @get:JsonProperty("state") val state: String? = null,
    @param:JsonProperty("unreadMailCount") @get:JsonProperty("unreadMailCount") val unreadMailCount: Int? = null,
    @param:JsonProperty("category") @get:JsonProperty("category") val category: String? = null,
    @param:JsonProperty("sectors") @get:JsonProperty("sectors") val sectors: List<String>? = null,
)
