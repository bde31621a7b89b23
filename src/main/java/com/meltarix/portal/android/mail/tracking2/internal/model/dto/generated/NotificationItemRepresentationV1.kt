package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Track info corresponding to current notification status.
 *
 * @param title Topic title (e.g. mail-webde)
 * @param topic Topic name
 */
data class NotificationItemRepresentationV1(

    @JsonProperty("title")
    val title: String? = null,

    @JsonProperty("topic")
    val topic: String? = null
)
