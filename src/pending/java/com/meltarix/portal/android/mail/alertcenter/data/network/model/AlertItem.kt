/*
 * Holds one alert as Jackson deserializes it from JSON, with each field bound to the JSON property
 * of the same name. It converts into the domain AlertItemCard, formatting lastUpdated through
 * DateConvertor.toGermanDate and turning the state text into an AlertState.
 */
package com.meltarix.portal.android.mail.alertcenter.data.network.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.mail.alertcenter.data.utils.DateConvertor
import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard

/**
 * ctaText is the only nullable field, and its empty-string default applies when Kotlin code
 * constructs the object without it.
 */
data class AlertItem(
    @JsonProperty("lastUpdated")
    val lastUpdated: Long,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("text")
    val text: String,
    @JsonProperty("ctaText")
    val ctaText: String? = "",
    @JsonProperty("target")
    val target: String,
    @JsonProperty("priority")
    val priority: Int,
    @JsonProperty("state")
    val state: String,
    @JsonProperty("category")
    val category: String
) {
    /**
     * name becomes the card id and text its description; a state other than UNREAD, ARCHIVED or
     * READ yields OVERDUE.
     */
    fun toAlertItemCard() = AlertItemCard(
        id = name,
        title = title,
        description = text,
        cta = ctaText,
        lastUpdateDate = DateConvertor.toGermanDate(lastUpdated),
        priority = priority,
        status = state.toAlertState(),
        target = target,
        category = category
    )
}
