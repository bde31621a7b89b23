package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * @param alertItems list of alert items
 * @param alertCount int to represent current alerts count
 * @param alertUnreadCount int to represent count of current unread alerts
 */
data class AlertInfoRepresentationV1(
    @param:JsonProperty(value = "alertItems")
    @get:JsonProperty(value = "alertItems")
    val alertItems: MutableList<AlertItemRepresentationV1>? = null,
    @param:JsonProperty(value = "alertCount")
    @get:JsonProperty(value = "alertCount")
    val alertCount: Int? = null,
    @param:JsonProperty(value = "alertUnreadCount")
    @get:JsonProperty(value = "alertUnreadCount")
    val alertUnreadCount: Int? = null
)
