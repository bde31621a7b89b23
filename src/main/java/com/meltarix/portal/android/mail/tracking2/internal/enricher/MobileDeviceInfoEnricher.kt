/*
 * Adds a MobileDeviceInfo to the payload of each tracking event. It is built from the running
 * device's Build fields plus whatever moduleAdapter.getMaId() returns. accountUuid and event are
 * ignored, so every event gets the same device data.
 */
package com.meltarix.portal.android.mail.tracking2.internal.enricher

import android.os.Build
import com.meltarix.portal.android.mail.tracking2.PayloadBuilder
import com.meltarix.portal.android.mail.tracking2.PayloadEnricher
import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter
import com.meltarix.portal.android.mail.tracking2.event.TrackingEvent
import com.meltarix.portal.android.mail.tracking2.model.MobileDeviceInfo

internal class MobileDeviceInfoEnricher(private val moduleAdapter: Tracking2ModuleAdapter) : PayloadEnricher {

    override suspend fun enrich(accountUuid: String, event: TrackingEvent, payloadBuilder: PayloadBuilder) {
        payloadBuilder.set(
            MobileDeviceInfo(
                Build.DEVICE,
                Build.MODEL,
                Build.VERSION.SDK_INT.toString(),
                Build.VERSION.RELEASE,
                moduleAdapter.getMaId()
            )
        )
    }
}
