/*
 * Suspending hook that enriches a supplied PayloadBuilder for one tracking event of the given
 * account.
 */
package com.meltarix.portal.android.mail.tracking2

import com.meltarix.portal.android.mail.tracking2.event.TrackingEvent

internal interface PayloadEnricher {
    suspend fun enrich(accountUuid: String, event: TrackingEvent, payloadBuilder: PayloadBuilder)
}
