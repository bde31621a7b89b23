package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Defines information about the user's HTTP request.
 *
 */
data class UserHttpRequestRepresentationV1(
    /**
     * Identifier, that specifies the website that was last visited before the current page view was sent to the CDP.
     *
     */
    @param:JsonProperty(value = "referrer")
    @get:JsonProperty(value = "referrer")
    val referrer: String? = null
)
