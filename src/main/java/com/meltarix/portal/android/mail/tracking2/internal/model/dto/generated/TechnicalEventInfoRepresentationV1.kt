package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Defines information about technical conditions within any event.
 *
 */
data class TechnicalEventInfoRepresentationV1(
    /**
     * Human readable name of a technical product.
     *
     */
    @param:JsonProperty(value = "name")
    @get:JsonProperty(value = "name")
    val name: String? = null,
    /**
     * Name or id of the client that issues the request.
     *
     */
    @param:JsonProperty(value = "requestor")
    @get:JsonProperty(value = "requestor")
    val requestor: String? = null,
    /**
     * Name of the backend service.
     *
     */
    @param:JsonProperty(value = "requestedService")
    @get:JsonProperty(value = "requestedService")
    val requestedService: String? = null,
    /**
     * Error code of a failed operation (technical as well as user caused errors).
     *
     */
    @param:JsonProperty(value = "statusCode")
    @get:JsonProperty(value = "statusCode")
    val statusCode: String? = null,
    /**
     * Defines if the error is caused by the user or technical reasons.
     *
     */
    @param:JsonProperty(value = "errorType")
    @get:JsonProperty(value = "errorType")
    val errorType: String? = null
)
