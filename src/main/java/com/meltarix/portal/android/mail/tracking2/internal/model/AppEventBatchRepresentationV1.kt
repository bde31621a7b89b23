package com.meltarix.portal.android.mail.tracking2.internal.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.databind.JsonNode

/**
 * Represents a batch of tracking data.
 */
data class AppEventBatchRepresentationV1(
    val contents: List<JsonNode>,
    @JsonIgnore
    val isFullBatch: Boolean
)
