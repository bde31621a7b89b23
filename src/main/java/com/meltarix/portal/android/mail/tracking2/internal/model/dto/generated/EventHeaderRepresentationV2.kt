package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * the header information of an event
 */
data class EventHeaderRepresentationV2(

    @JsonProperty("eventId")
    val eventId: String? = null

)
