/*
 * Turns host tracker sections and analytics events into typed tracking events and hands them to a
 * collector, keyed by account uuid. submitPixel builds an event from the section's event data and
 * a list of extra info objects through toEvent, while logEvent runs an AnalyticsEvent through the
 * transformer. Both paths then call validate before collector.track, so any exception thrown while
 * building or validating keeps the event away from the collector. validate stores the latest
 * screen view event in mutable state, which the companion's message builder reads. forceSendAll
 * flushes every account key found in the collector's first emission of events per account.
 */
package com.meltarix.portal.android.mail.tracking.endpoints

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.tracking.data.TrackingAccountInfo
import com.meltarix.portal.android.mail.tracking2.Collector
import com.meltarix.portal.android.mail.tracking2.dsl.AnalyticsEventTransformer
import com.meltarix.portal.android.mail.tracking2.event.ExposeEvent
import com.meltarix.portal.android.mail.tracking2.event.ScreenViewEvent
import com.meltarix.portal.android.mail.tracking2.event.TechnicalEvent
import com.meltarix.portal.android.mail.tracking2.event.TrackingEvent
import com.meltarix.portal.android.mail.tracking2.event.UserEvent
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.AffectedFilesInfo
import com.meltarix.portal.android.mail.tracking2.model.AlertInfo
import com.meltarix.portal.android.mail.tracking2.model.AnalyticsEvent
import com.meltarix.portal.android.mail.tracking2.model.BusinessEventType
import com.meltarix.portal.android.mail.tracking2.model.CloudListInfo
import com.meltarix.portal.android.mail.tracking2.model.EventData
import com.meltarix.portal.android.mail.tracking2.model.EventType
import com.meltarix.portal.android.mail.tracking2.model.MailListInfo
import com.meltarix.portal.android.mail.tracking2.model.MailMessageInfo
import com.meltarix.portal.android.mail.tracking2.model.MediaCode
import com.meltarix.portal.android.mail.tracking2.model.PremiumEvents
import com.meltarix.portal.android.mail.tracking2.model.ProductSalesInfo
import com.meltarix.portal.android.mail.tracking2.model.SetupInfo
import com.meltarix.portal.android.mail.tracking2.model.SmartInboxComponentInfo
import com.meltarix.portal.android.mail.tracking2.model.TechnicalEventInfo
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

/**
 * getTracking2ValidationEnabled is a suspend lambda that is invoked again for every expose, user
 * and technical event that passes through validate.
 */
class Tracking2Endpoint(
    private val collector: Collector,
    private val transformer: AnalyticsEventTransformer,
    private val getTracking2ValidationEnabled: suspend () -> Boolean,
) : TrackerEndpoint {
    /**
     * Null until the first ScreenViewEvent reaches validate; after that it holds the most recent
     * one, whichever of submitPixel or logEvent delivered it.
     */
    private var lastScreenViewEvent: ScreenViewEvent? = null

    override suspend fun submitPixel(
        trackingAccountInfo: TrackingAccountInfo?,
        section: HostTrackerSection,
        labels: String?,
        tracking2Info: List<AdditionalTracking2Info>,
    ) {
        val tracking2EventData = section.tracking2EventData
        if (tracking2EventData != null) {
            // toEvent can throw IllegalArgumentException, NoSuchElementException or
            // NullPointerException, and none of these is caught, so they reach the caller of
            // submitPixel.
            val event = toEvent(tracking2EventData, tracking2Info)
            event.validate()
            // A null account info and a null uuid both become the orEmpty result, so events
            // without an account all share one collector key.
            collector.track(trackingAccountInfo?.uuid.orEmpty(), event)
        }
        // This is not Tracking 2 event: ignore
    }

    override suspend fun logEvent(trackingAccountInfo: TrackingAccountInfo?, event: AnalyticsEvent) {
        // Transforming first means validate and the collector both see the final event, not the
        // raw AnalyticsEvent.
        val finalEvent = transformer.transform(event)
        finalEvent.validate()
        collector.track(trackingAccountInfo?.uuid.orEmpty(), finalEvent)
    }

    /**
     * Remembers screen view events and logs whether validation is enabled for all other events.
     */
    private suspend fun TrackingEvent.validate() {
        // A screen view event only updates lastScreenViewEvent here, and the three other listed
        // subtypes only read the flag and log it.
        when (this) {
            // Take note of the last screen view event because it will be used to validate the following events
            is ScreenViewEvent -> lastScreenViewEvent = this

            // Read and log whether validation is enabled
            is ExposeEvent,
            is UserEvent,
            is TechnicalEvent,
            -> {
                // The flag is only logged, so its value does not change whether the event is
                // tracked.
                val validationEnabled = getTracking2ValidationEnabled()
                Timber.d("Validation death penalty enabled: $validationEnabled")
            }
            else -> throw NoWhenBranchMatchedException() // Exhaustive branching.
        }
    }

    /**
     * Chooses the event class by businessEventType and fills each field by filtering tracking2Info
     * by type. Single-valued fields keep only the first match, while MailMessageInfo keeps every
     * match. For example, with [MailListInfo A, MailListInfo B, MailMessageInfo m1,
     * MailMessageInfo m2] and EXPOSE, mailListInfo is A and mailMessagesInfoList is [m1, m2].
     */
    private fun toEvent(eventData: EventData, tracking2Info: List<AdditionalTracking2Info>): TrackingEvent {
        return when (eventData.businessEventType) {
            BusinessEventType.SCREEN_VIEW -> {
                // When no EventType is supplied, a screen view defaults to EventType("load").
                // Every other info object is optional and stays null when absent.
                ScreenViewEvent(
                    eventData = eventData,
                    eventType = tracking2Info.filterIsInstance<EventType>().firstOrNull() ?: EventType("load"),
                    cloudListInfo = tracking2Info.filterIsInstance<CloudListInfo>().firstOrNull(),
                    premium = tracking2Info.filterIsInstance<PremiumEvents>().firstOrNull(),
                    mailListInfo = tracking2Info.filterIsInstance<MailListInfo>().firstOrNull(),
                    setupInfo = tracking2Info.filterIsInstance<SetupInfo>().firstOrNull(),
                )
            }

            BusinessEventType.EXPOSE -> {
                // Any EventType in the list makes require throw IllegalArgumentException with this
                // message.
                require(tracking2Info.filterIsInstance<EventType>().firstOrNull() == null) {
                    "ExposeEvent can not have eventType parameter"
                }
                // If no UserInteractionInfo is supplied, one is built from
                // eventData.componentPath, and the !! throws NullPointerException when that path
                // is null.
                ExposeEvent(
                    eventData = eventData,
                    mailMessagesInfoList = tracking2Info.filterIsInstance<MailMessageInfo>(),
                    mailListInfo = tracking2Info.filterIsInstance<MailListInfo>().firstOrNull(),
                    alertInfo = tracking2Info.filterIsInstance<AlertInfo>().firstOrNull(),
                    productSalesInfo = tracking2Info.filterIsInstance<ProductSalesInfo>().firstOrNull(),
                    mediaCode = tracking2Info.filterIsInstance<MediaCode>().firstOrNull(),
                    userInteractionInfo = tracking2Info.filterIsInstance<UserInteractionInfo>().firstOrNull()
                        ?: UserInteractionInfo(eventData.componentPath!!),
                    premiumEvents = tracking2Info.filterIsInstance<PremiumEvents>().firstOrNull(),
                    smartInboxComponentInfo = tracking2Info.filterIsInstance<SmartInboxComponentInfo>().firstOrNull(),
                    cloudListInfo = tracking2Info.filterIsInstance<CloudListInfo>().firstOrNull(),
                    affectedFilesInfo = tracking2Info.filterIsInstance<AffectedFilesInfo>().firstOrNull(),
                )
            }

            BusinessEventType.USER_ACTION -> {
                require(tracking2Info.filterIsInstance<EventType>().firstOrNull() == null) {
                    "eventType can only added to UserEvent via userInteractionInfo"
                }
                // Unlike an expose event, a user event has no fallback: first() throws
                // NoSuchElementException when tracking2Info has no UserInteractionInfo.
                UserEvent(
                    eventData = eventData,
                    userInteractionInfo = tracking2Info.filterIsInstance<UserInteractionInfo>().first(),
                    mailMessagesInfoList = tracking2Info.filterIsInstance<MailMessageInfo>(),
                    mailListInfo = tracking2Info.filterIsInstance<MailListInfo>().firstOrNull(),
                    alertInfo = tracking2Info.filterIsInstance<AlertInfo>().firstOrNull(),
                    productSalesInfo = tracking2Info.filterIsInstance<ProductSalesInfo>().firstOrNull(),
                    mediaCode = tracking2Info.filterIsInstance<MediaCode>().firstOrNull(),
                    premiumEvents = tracking2Info.filterIsInstance<PremiumEvents>().firstOrNull(),
                    smartInboxComponentInfo = tracking2Info.filterIsInstance<SmartInboxComponentInfo>().firstOrNull(),
                    cloudListInfo = tracking2Info.filterIsInstance<CloudListInfo>().firstOrNull(),
                    affectedFilesInfo = tracking2Info.filterIsInstance<AffectedFilesInfo>().firstOrNull()
                )
            }

            BusinessEventType.TECHNICAL_EVENT -> {
                // Performs the same EventType ban as the expose and user-action branches, written
                // with none instead of firstOrNull.
                require(tracking2Info.none { it is EventType }) {
                    "Invalid state: EventType must not be set directly in TechnicalEvent. Use UserInteractionInfo to specify it."
                }
                // Both UserInteractionInfo and TechnicalEventInfo are mandatory through first();
                // only premiumEvents may be absent.
                TechnicalEvent(
                    eventData = eventData,
                    userInteractionInfo = tracking2Info.filterIsInstance<UserInteractionInfo>().first(),
                    technicalEventInfo = tracking2Info.filterIsInstance<TechnicalEventInfo>().first(),
                    premiumEvents = tracking2Info.filterIsInstance<PremiumEvents>().firstOrNull()
                )
            }

            else -> throw IllegalArgumentException("businessEventType not implemented yet: ${eventData.businessEventType}")
        }
    }

    /**
     * Reads only the first value of the flow; if the flow completes without a value or emits null,
     * it returns without flushing. Otherwise it flushes each key in turn and ignores the map
     * values.
     */
    suspend fun forceSendAll() {
        (collector.getEventsPerAccount().firstOrNull() ?: return).forEach { (key, _) -> collector.flush(key) }
    }

    /**
     * Extends Throwable directly rather than Exception, so handlers that catch only Exception will
     * not catch it.
     */
    class InvalidScreenViewEventThrowable(message: String) : Throwable(message) {
        companion object {
            /**
             * Being inline, the message lambda is evaluated only when condition is false, right
             * before the throw; a true condition returns Unit.
             */
            @Suppress("NOTHING_TO_INLINE")
            inline fun requireOfTracking(condition: Boolean, message: () -> String): Unit {
                return if (!condition) throw InvalidScreenViewEventThrowable(message()) else Unit
            }
        }
    }

    companion object {
        /**
         * Builds a report naming the event's class, its contentName, the content name of the
         * endpoint's last screen view, and the screen view the event belongs to. With no screen
         * view recorded yet, that middle name prints as null, for example "Tracking UserEvent 'x'
         * after ScreenViewEvent 'null' but it belongs to 'y'."
         */
        private fun mismatchMessage(event: TrackingEvent, endpoint: Tracking2Endpoint): String {
            val className = event::class.java.simpleName
            val contentName = event.eventData.contentName
            return "Tracking $className '$contentName' after " +
                "ScreenViewEvent '${endpoint.lastScreenViewEvent?.eventData?.contentName}' " +
                "but it belongs to '${event.eventData.belongsToScreenView}'."
        }
    }
}
