package com.meltarix.portal.android.mail.tracking2.model

/**
 * An objectified wrapper around the possible event types.
 */
data class EventType(val type: String) : AdditionalTracking2Info
