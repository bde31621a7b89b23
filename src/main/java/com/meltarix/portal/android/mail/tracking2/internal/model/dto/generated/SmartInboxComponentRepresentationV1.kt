/*
 * Holds one smart inbox component that Jackson binds to and from JSON.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only type is required; listInfo, orders and contracts become null when their keys are absent.
 */
data class SmartInboxComponentRepresentationV1(
    @param:JsonProperty("type") @get:JsonProperty("type") val type: String,
    @param:JsonProperty("listInfo") @get:JsonProperty("listInfo") val listInfo: SmartListRepresentationV1? = null,
    @param:JsonProperty("orders") @get:JsonProperty("orders") val orders: List<SmartInboxOrderRepresentationV1>? = null,
    @param:JsonProperty("contracts") @get:JsonProperty("contracts") val contracts: List<SmartInboxContractRepresentationV1>? = null,
)
