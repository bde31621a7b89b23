/*
 * Wraps one user interaction event for JSON, pairing its event data with interaction details and
 * exposing type through AppEventRepresentation.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * type, event data and interaction info have no defaults and must be supplied; header and debug
 * info may be left out and stay null.
 */
data class AppUserEventRepresentationV1 (
    @param:JsonProperty(value = "type")
    @get:JsonProperty(value = "type")
    override val type: String,
    @param:JsonProperty(value = "appEventData")
    @get:JsonProperty(value = "appEventData")
    val appEventData: AppEventDataRepresentationV1,
    @param:JsonProperty(value = "appUserInteractionInfo")
    @get:JsonProperty(value = "appUserInteractionInfo")
    val appUserInteractionInfo: AppUserInteractionInfoRepresentationV1,
    @param:JsonProperty(value = "header")
    @get:JsonProperty(value = "header")
    val header: EventHeaderRepresentationV2? = null,
    @param:JsonProperty(value = "debugInfo")
    @get:JsonProperty(value = "debugInfo")
    val debugInfo: DebugInfoRepresentationV1? = null,
): AppEventRepresentation
