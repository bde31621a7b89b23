/*
 * Pairs client event data with event data as one immutable value.
 */
package com.meltarix.portal.android.mail.tracking2.model

data class AppEventData(
    val clientEventData: ClientEventData,
    val eventData: EventData
)
