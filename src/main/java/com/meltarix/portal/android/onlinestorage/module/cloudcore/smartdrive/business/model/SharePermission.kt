/*
 * Describes what a share allows: reading, writing, deleting and notifications. Jackson builds it
 * through the annotated constructor, and maps the field notificationsEnabled to the JSON key
 * notificationEnabled, which has no s.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@JsonInclude(JsonInclude.Include.NON_NULL)
data class SharePermission @JsonCreator constructor(
    @JsonProperty("readable") @field:JsonProperty("readable") val readable: Boolean,
    @JsonProperty("writable") @field:JsonProperty("writable") val writable: Boolean,
    @JsonProperty("deletable") @field:JsonProperty("deletable") val deletable: Boolean,
    @JsonProperty("notificationEnabled") @field:JsonProperty("notificationEnabled") val notificationsEnabled: Boolean
) : Serializable
