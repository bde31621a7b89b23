package com.meltarix.portal.android.mail.tracking2.model

/**
 * Event meta data
 */
data class EventHeader(
    val eventId: String
)
