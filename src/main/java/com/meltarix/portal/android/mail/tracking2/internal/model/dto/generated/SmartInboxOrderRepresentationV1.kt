package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Order-related representation.
 */
data class SmartInboxOrderRepresentationV1(
    @param:JsonProperty("id") @get:JsonProperty("id") val id: String? = null,
    @param:JsonProperty("position") @get:JsonProperty("position") val position: Int? = null,
    @param:JsonProperty("unreadMailCount") @get:JsonProperty("unreadMailCount") val unreadMailCount: Int? = null,
    @param:JsonProperty("shipments") @get:JsonProperty("shipments") val shipments: List<SmartInboxShipmentRepresentationV1>? = null,
)
