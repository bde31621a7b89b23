/*
 * Carries the visit identifiers for a tracking payload, with Jackson keys on both field and
 * getter.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only visitId has no default, so every construction must supply it, while the counter and app
 * visit id may be left null.
 */
data class VisitInfoRepresentationV1(
    @JsonProperty("visitId") @get:JsonProperty("visitId") val visitId: String,
    @JsonProperty("visitEventCounter") @get:JsonProperty("visitEventCounter") val visitEventCounter: Int? = null,
    @JsonProperty("appVisitId") @get:JsonProperty("appVisitId") val appVisitId: String? = null,
)
