package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Track info corresponding to current notification status.
 *
 * @param items Notification state list
 */
data class NotificationInfoRepresentationV1(

    @JsonProperty("items")
    val items: List<NotificationItemRepresentationV1>? = null
)
