/*
 * Common supertype requiring every tracking event to expose its EventData; being sealed,
 * implementations stay within this module and package.
 */
package com.meltarix.portal.android.mail.tracking2.event

import com.meltarix.portal.android.mail.tracking2.model.EventData

sealed interface TrackingEvent {

    val eventData: EventData
}
