package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * App screen view event
 *
 * @param header The standardized event header
 * @param type The event type
 * @param appEventData App DTO Data container
 * @param screenName This screen name
 * @param debugInfo Object containing technical information for understanding inner state for debugging purpose
 */
data class AppScreenViewEventRepresentationV1(
    @JsonProperty("type")
    override val type: String,
    @JsonProperty("appEventData")
    val appEventData: AppEventDataRepresentationV1,
    @JsonProperty("screenName")
    val screenName: String,
    @JsonProperty("header")
    val header: EventHeaderRepresentationV2? = null,
    @JsonProperty("debugInfo")
    val debugInfo: DebugInfoRepresentationV1? = null
) : AppEventRepresentation
