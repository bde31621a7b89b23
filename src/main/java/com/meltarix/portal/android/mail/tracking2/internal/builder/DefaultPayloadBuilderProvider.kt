/*
 * Picks the payload builder that matches a tracking event's concrete type. It hands that builder a
 * fresh event ID, the given screen view ID and the event's own fields. The returned builder still
 * needs its data sources set before build.
 */
package com.meltarix.portal.android.mail.tracking2.internal.builder

import com.meltarix.portal.android.mail.tracking2.PayloadBuilder
import com.meltarix.portal.android.mail.tracking2.PayloadBuilderProvider
import com.meltarix.portal.android.mail.tracking2.event.ExposeEvent
import com.meltarix.portal.android.mail.tracking2.event.ScreenViewEvent
import com.meltarix.portal.android.mail.tracking2.event.TechnicalEvent
import com.meltarix.portal.android.mail.tracking2.event.TrackingEvent
import com.meltarix.portal.android.mail.tracking2.event.UserEvent

import java.util.UUID

internal class DefaultPayloadBuilderProvider : PayloadBuilderProvider {

    /**
     * Each call makes a new builder with a new event ID, so two calls for one event yield
     * different IDs. A null eventType or mediaCode is passed on as null. debugInfo is never
     * passed, so it stays null. Only the expose, user and technical builders take
     * userInteractionInfo.
     */
    override fun getBuilder(event: TrackingEvent, screenViewId: String): PayloadBuilder =
        when (event) {
            is ScreenViewEvent -> {
                ScreenEventPayloadBuilder(
                    eventId = generateEventId(),
                    screenViewId = screenViewId,
                    eventType = event.eventType?.type
                )
            }
            is ExposeEvent -> {
                ExposeEventPayloadBuilder(
                    eventId = generateEventId(),
                    screenViewId = screenViewId,
                    userInteractionInfo = event.userInteractionInfo,
                    mediaCode = event.mediaCode?.code
                )
            }
            is UserEvent -> {
                UserEventPayloadBuilder(
                    eventId = generateEventId(),
                    screenViewId = screenViewId,
                    userInteractionInfo = event.userInteractionInfo,
                    mediaCode = event.mediaCode?.code
                )
            }
            is TechnicalEvent -> {
                TechnicalEventPayloadBuilder(
                    eventId = generateEventId(),
                    screenViewId = screenViewId,
                    userInteractionInfo = event.userInteractionInfo
                )
            }
        }

    /**
     * Returns a random UUID string, 36 characters including hyphens.
     */
    internal fun generateEventId(): String = UUID.randomUUID().toString()
}
