/*
 * Jackson model of one page of orders, with counts for the filtered list and for unread mails.
 */
package com.meltarix.portal.android.mail.trackandtrace.network.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class GenericOrdersListResponse(
    @JsonProperty("content")
    val genericOrders: List<GenericOrderResponse>,
    @JsonProperty("sizeOfFilteredList")
    val sizeOfFilteredList: Int,
    @JsonProperty("size")
    val size: Int,
    @JsonProperty("unreadMailsCount")
    val unreadMailsCount: Int
)
