/*
 * Picks a PayloadBuilder for a given tracking event and screen view ID.
 */
package com.meltarix.portal.android.mail.tracking2

import com.meltarix.portal.android.mail.tracking2.event.TrackingEvent

internal interface PayloadBuilderProvider {
    fun getBuilder(event: TrackingEvent, screenViewId: String): PayloadBuilder
}
