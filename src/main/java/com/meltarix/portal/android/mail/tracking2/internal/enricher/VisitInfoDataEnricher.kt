/*
 * Copies the current visit id from VisitTracker into every tracking payload as VisitInfoData.
 */
package com.meltarix.portal.android.mail.tracking2.internal.enricher

import com.meltarix.portal.android.mail.tracking2.PayloadBuilder
import com.meltarix.portal.android.mail.tracking2.PayloadEnricher
import com.meltarix.portal.android.mail.tracking2.event.TrackingEvent
import com.meltarix.portal.android.mail.tracking2.internal.visit.VisitTracker
import com.meltarix.portal.android.mail.tracking2.model.VisitInfoData

internal class VisitInfoDataEnricher(private val visitTracker: VisitTracker) : PayloadEnricher {

    override suspend fun enrich(accountUuid: String, event: TrackingEvent, payloadBuilder: PayloadBuilder) {
        // The id is asked for on each call, so every event carries whatever visit the tracker
        // reports at enrich time; accountUuid and event play no part.
        val visitId = visitTracker.getVisitId()
        payloadBuilder.set(
            VisitInfoData(
                visitId = visitId
            )
        )
    }
}
