/*
 * Adds per-account settings to the tracking payload: it asks the module adapter for the account's
 * oneInbox and account-image flags and stores both in a single AccountSettingsData entry on the
 * builder. The event is not read, so every event type gets the same data.
 */
package com.meltarix.portal.android.mail.tracking2.internal.enricher

import com.meltarix.portal.android.mail.tracking2.PayloadBuilder
import com.meltarix.portal.android.mail.tracking2.PayloadEnricher
import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter
import com.meltarix.portal.android.mail.tracking2.event.TrackingEvent
import com.meltarix.portal.android.mail.tracking2.model.AccountSettingsData

internal class AccountSettingsEnricher(private val moduleAdapter: Tracking2ModuleAdapter) : PayloadEnricher {
    override suspend fun enrich(accountUuid: String, event: TrackingEvent, payloadBuilder: PayloadBuilder) {
        val isOneInbox = moduleAdapter.isOneInbox(accountUuid)
        val hasAccountImage = moduleAdapter.hasAccountImage(accountUuid)

        payloadBuilder.set(
            AccountSettingsData(
                oneInbox = isOneInbox,
                hasAccountImage = hasAccountImage
            )
        )
    }
}
