/*
 * Maps JSON content objects onto PclResponse implementations chosen by their useCase property.
 * Jackson reads useCase and picks the registered quota or upsell type for those names. It falls
 * back to Default for any other value or a missing one.
 */
package com.meltarix.portal.android.mail.smadi2.data.network.pcl

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * Because visible is true, useCase is not consumed as a type id only. The chosen class can still
 * bind it to its own useCase field.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "useCase",
    defaultImpl = PclResponse.Default::class,
    visible = true
)
@JsonSubTypes(
    JsonSubTypes.Type(value = QuotaPclResponse::class, name = "quota"),
    JsonSubTypes.Type(value = UpsellPclResponse::class, name = "upsell")
)
interface PclResponse {
    val useCase: String?
    val title: String
    val bodyResponse: BodyResponse
    val imageResponse: ImageResponse?
    val singleView: Boolean
    val singleAction: Boolean
    val actionResponse: ActionResponse
    val secondaryActionResponse: ActionResponse?
    val tracking: TrackingInfoResponse?
    val newBadge: Boolean

    /**
     * Several JSON keys are renamed here: body, image, action, secondaryAction and trackingInfo
     * map onto properties with different names.
     */
    data class Default(
        @JsonProperty("useCase") override val useCase: String?,
        @JsonProperty("title") override val title: String,
        @JsonProperty("body") override val bodyResponse: BodyResponse,
        @JsonProperty("image") override val imageResponse: ImageResponse?,
        @JsonProperty("singleView") override val singleView: Boolean,
        @JsonProperty("singleAction") override val singleAction: Boolean,
        @JsonProperty("action") override val actionResponse: ActionResponse,
        @JsonProperty("secondaryAction") override val secondaryActionResponse: ActionResponse? = null,
        @JsonProperty("trackingInfo") override val tracking: TrackingInfoResponse?,
        @JsonProperty("newBadge") override val newBadge: Boolean = false
    ) : PclResponse
}
