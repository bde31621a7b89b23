package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * @param alertName String name of the alert
 * @param alertLabel String label of the alert
 * @param alertType String to represent current alert type
 * @param alertUpdateTimestamp long for current alert update timestamp
 * @param alertState String current state of alert
 * @param alertCategory String current category of alert
 */
data class AlertItemRepresentationV1(
    @param:JsonProperty(value = "alertName")
    @get:JsonProperty(value = "alertName")
    val alertName: String? = null,
    @param:JsonProperty(value = "alertLabel")
    @get:JsonProperty(value = "alertLabel")
    val alertLabel: String? = null,
    @param:JsonProperty(value = "alertType")
    @get:JsonProperty(value = "alertType")
    val alertType: String? = null,
    @param:JsonProperty(value = "alertUpdateTimestamp")
    @get:JsonProperty(value = "alertUpdateTimestamp")
    val alertUpdateTimestamp: Long? = null,
    @param:JsonProperty(value = "alertState")
    @get:JsonProperty(value = "alertState")
    val alertState: String? = null,
    @param:JsonProperty(value = "alertCategory")
    @get:JsonProperty(value = "alertCategory")
    val alertCategory: String? = null
)
