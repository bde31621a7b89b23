/*
 * Maps a JSON payload onto a PclResponse, with Jackson names binding keys such as "body", "image"
 * and "action" to the interface's differently named properties. It adds a "postAvise" object
 * holding a state. secondaryAction and newBadge declare Kotlin defaults of null and false.
 */
package com.meltarix.portal.android.mail.smadi2.data.network.pcl

import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport

/**
 * Implementation of [PclResponse].
 *
 * Additional fields:
 * - `postAvise.state`
 */
@ExcludeFromJacocoGeneratedReport
data class PostAvisePclResponse(
    @JsonProperty("useCase")
    override val useCase: String?,

    @JsonProperty("title")
    override val title: String,

    @JsonProperty("body")
    override val bodyResponse: BodyResponse,

    @JsonProperty("image")
    override val imageResponse: ImageResponse?,

    @JsonProperty("singleView")
    override val singleView: Boolean,

    @JsonProperty("singleAction")
    override val singleAction: Boolean,

    @JsonProperty("action")
    override val actionResponse: ActionResponse,

    @JsonProperty("secondaryAction")
    override val secondaryActionResponse: ActionResponse? = null,

    @JsonProperty("trackingInfo")
    override val tracking: TrackingInfoResponse?,

    @JsonProperty("newBadge")
    override val newBadge: Boolean = false,

    @JsonProperty("postAvise")
    val postAvise: Metadata
) : PclResponse {

    /**
     * Holds the contents of the "postAvise" JSON object; its state is declared as a non-null
     * String with no default.
     */
    @ExcludeFromJacocoGeneratedReport
    data class Metadata(
        @JsonProperty("state")
        val state: String
    )
}
