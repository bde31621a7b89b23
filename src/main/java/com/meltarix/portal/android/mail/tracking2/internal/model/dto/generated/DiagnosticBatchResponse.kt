/*
 * Holds a batch reply's error list; an absent key gives null, not an empty list.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

data class DiagnosticBatchResponse(
    @param:JsonProperty("errors") @get:JsonProperty("errors") val errors: List<IndexedError>? = null
)
