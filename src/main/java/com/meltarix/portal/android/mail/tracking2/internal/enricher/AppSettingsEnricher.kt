/*
 * Adds app-wide settings to the tracking payload by combining cloud settings and app permissions
 * from the module adapter with an account count that only screen-view events supply, then storing
 * them as one AppSettings entry.
 */
package com.meltarix.portal.android.mail.tracking2.internal.enricher

import com.meltarix.portal.android.mail.tracking2.PayloadBuilder
import com.meltarix.portal.android.mail.tracking2.PayloadEnricher
import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter
import com.meltarix.portal.android.mail.tracking2.event.ScreenViewEvent
import com.meltarix.portal.android.mail.tracking2.event.TrackingEvent
import com.meltarix.portal.android.mail.tracking2.model.AppSettings

internal class AppSettingsEnricher(private val moduleAdapter: Tracking2ModuleAdapter) : PayloadEnricher {

    override suspend fun enrich(
        accountUuid: String,
        event: TrackingEvent,
        payloadBuilder: PayloadBuilder
    ) {
        val trackingEvent = event as? ScreenViewEvent

        val cloudSettings = moduleAdapter.getCloudSettings()
        val appPermissions = moduleAdapter.getAppPermissions()
        // Null when the event is not a ScreenViewEvent or has no setupInfo, in which case
        // AppSettings is built with a null accountCount.
        val accountsCount = trackingEvent?.setupInfo?.accountCount

        payloadBuilder.set(
            AppSettings(
                cloudSettings = cloudSettings,
                permissions = appPermissions,
                accountCount = accountsCount,
            )
        )
    }
}
