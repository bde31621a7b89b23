package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Information about the used TSW, included to support all kinds of analysis.
 *
 */
data class TrackingSoftwareRepresentationV2(
    /**
     * Name of the TrackingSoftware (ABO, WEB, MAS, ...)
     *
     */
    @param:JsonProperty(value = "tswName")
    @get:JsonProperty(value = "tswName")
    val tswName: String,
    /**
     * Version of the TrackingSoftware.
     *
     */
    @param:JsonProperty(value = "tswVersion")
    @get:JsonProperty(value = "tswVersion")
    val tswVersion: String,
    /**
     * Variant selected by the TrackingSoftware.
     *
     */
    @param:JsonProperty(value = "tswProfile")
    @get:JsonProperty(value = "tswProfile")
    val tswProfile: String? = null,
    /**
     * Version of the client's VerticalTag
     *
     */
    @param:JsonProperty(value = "tagVersion")
    @get:JsonProperty(value = "tagVersion")
    val tagVersion: String? = null,
    /**
     * Component(flavor) of client app that initiated the page, the click or the event whose data the CDP is receiving.
     *
     */
    @param:JsonProperty(value = "trackingInitiator")
    @get:JsonProperty(value = "trackingInitiator")
    val trackingInitiator: String? = null,
    /**
     * Version of client component(flavor) which initiated the event whose data the CDP is currently receiving.
     *
     */
    @param:JsonProperty(value = "trackingInitiatorVersion")
    @get:JsonProperty(value = "trackingInitiatorVersion")
    val trackingInitiatorVersion: String? = null
)
