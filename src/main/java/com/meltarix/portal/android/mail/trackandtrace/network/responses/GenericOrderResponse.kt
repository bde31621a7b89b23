/*
 * Jackson model of one order item from the track-and-trace service. It carries the item's
 * timestamps, unread mail count, sender branding and trust flag, and the shipments and mails
 * attached to it.
 */
package com.meltarix.portal.android.mail.trackandtrace.network.responses

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

class GenericOrderResponse(
    @JsonProperty("id")
    val genericOrderId: String,
    @JsonProperty("type")
    @GenericOrderType
    val type: String,
    @JsonProperty("source")
    val source: String,
    @JsonProperty("creationTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", timezone = "UTC")
    val creationTime: Date,
    @JsonProperty("modificationTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", timezone = "UTC")
    val modificationTime: Date,
    @JsonProperty("description")
    val description: String,
    @JsonProperty("unreadMailsCount")
    val unreadMailsCount: Int,
    @JsonProperty("brandAvatarUri")
    val brandAvatarUri: String?,
    @JsonProperty("groupSealUri")
    val groupSealUri: String?,
    @JsonProperty("trustedSender")
    val isTrustedSender: Boolean,
    @JsonProperty("shipments")
    val shipments: List<ShipmentResponse>,
    @JsonProperty("mails")
    val mails: List<MailResponse>
)
