/*
 * Tags the tracking payload with a user segment only when the account has the premium look and
 * feel enabled; otherwise the builder is left untouched.
 */
package com.meltarix.portal.android.mail.tracking2.internal.enricher

import com.meltarix.portal.android.mail.tracking2.PayloadBuilder
import com.meltarix.portal.android.mail.tracking2.PayloadEnricher
import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter
import com.meltarix.portal.android.mail.tracking2.event.TrackingEvent
import com.meltarix.portal.android.mail.tracking2.model.VariantInfo

internal class VariantInfoEnricher(private val moduleAdapter: Tracking2ModuleAdapter) : PayloadEnricher {

    override suspend fun enrich(accountUuid: String, event: TrackingEvent, payloadBuilder: PayloadBuilder) {
        // The check is made per account, so the same event may be tagged for one accountUuid and
        // not for another; the event itself is never consulted.
        if (moduleAdapter.isPremiumLookAndFeelEnabled(accountUuid)) {
            payloadBuilder.set(
                VariantInfo(
                    userSegment = "PremiumLookAndFeel"
                )
            )
        }
    }
}
