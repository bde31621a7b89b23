/*
 * Turns a generic AnalyticsEvent into one of four concrete tracking event types. transform checks
 * that the area, content name and type are present and builds an EventData with the page type
 * fixed to APPLICATION. It then passes that data, with the event's extras, to toTrackingEvent,
 * which picks a builder by business event type. Each builder scans the extras list by runtime
 * type, keeping the first match of each kind, except mail messages, which are kept as a whole
 * list. A missing required field, an unhandled business type, or an EventType extra on a
 * non-screen-view event ends in an IllegalStateException from error.
 */
package com.meltarix.portal.android.mail.tracking2.dsl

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
import com.meltarix.portal.android.mail.tracking2.model.PageType
import com.meltarix.portal.android.mail.tracking2.model.PremiumEvents
import com.meltarix.portal.android.mail.tracking2.model.ProductSalesInfo
import com.meltarix.portal.android.mail.tracking2.model.SetupInfo
import com.meltarix.portal.android.mail.tracking2.model.SmartInboxComponentInfo
import com.meltarix.portal.android.mail.tracking2.model.TechnicalEventInfo
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo

/**
 * The class holds no state, so one instance can convert any number of events.
 */
class AnalyticsEventTransformer {

    fun transform(event: AnalyticsEvent): TrackingEvent {
        // These three checks run before any mapping, so a caller never gets a partially built
        // event. contentName is unwrapped to its value, while applicationArea is passed on as it
        // is.
        val applicationArea = event.applicationArea ?: error("All events must specify 'applicationArea'.")
        val contentName = event.contentName ?: error("All events must specify 'contentName'.")
        val eventType = event.type ?: error("All events must specify 'type'.")

        // componentPath and parent are optional and become null in EventData when absent. The
        // parent's value is stored as belongsToScreenView.
        return toTrackingEvent(
            EventData(
                businessEventType = eventType,
                contentName = contentName.value,
                pageType = PageType.APPLICATION,
                applicationArea = applicationArea,
                componentPath = event.componentPath?.value,
                belongsToScreenView = event.parent?.value,
            ),
            event.extras,
        )
    }

    private fun toTrackingEvent(
        data: EventData,
        extras: List<AdditionalTracking2Info>,
    ): TrackingEvent {
        // For example, an event of type EXPOSE goes to toExposeEvent. Any BusinessEventType value
        // not listed here reaches the else branch and throws with that value in the message, so a
        // new type needs its own branch here.
        return when (data.businessEventType) {
            BusinessEventType.SCREEN_VIEW -> toScreenViewEvent(data, extras)
            BusinessEventType.EXPOSE -> toExposeEvent(data, extras)
            BusinessEventType.USER_ACTION -> toUserActionEvent(data, extras)
            BusinessEventType.TECHNICAL_EVENT -> toTechnicalEvent(data, extras)
            else -> {
                error("Missing implementation for " + data.businessEventType.value)
            }
        }
    }

    /**
     * Builds a technical event, where a UserInteractionInfo and a TechnicalEventInfo are always
     * present and premium data is optional.
     */
    private fun toTechnicalEvent(
        data: EventData,
        extras: List<AdditionalTracking2Info>,
    ): TechnicalEvent {
        // For technical events the event type must arrive inside UserInteractionInfo. A standalone
        // EventType extra is rejected rather than silently dropped.
        if (extras.any { it is EventType }) {
            error("Invalid state: EventType must not be set directly in TechnicalEvent. Use UserInteractionInfo to specify it.")
        }
        // With no UserInteractionInfo supplied, a default is built from the component path, or
        // from an empty string when the event has no path.
        val userInteractionInfo = extras.filterIsInstance<UserInteractionInfo>().firstOrNull()
            ?: UserInteractionInfo(data.componentPath ?: "")
        // A default TechnicalEventInfo is created when none is passed, so this field is never
        // null, unlike premiumEvents below.
        val technicalEventInfo = extras.filterIsInstance<TechnicalEventInfo>().firstOrNull()
            ?: TechnicalEventInfo()
        val premiumEvents = extras.filterIsInstance<PremiumEvents>().firstOrNull()

        return TechnicalEvent(
            eventData = data,
            userInteractionInfo = userInteractionInfo,
            technicalEventInfo = technicalEventInfo,
            premiumEvents = premiumEvents,
        )
    }

    private fun toUserActionEvent(
        data: EventData,
        extras: List<AdditionalTracking2Info>,
    ): UserEvent {
        // This is the same rule as for technical events, written as a filter: any EventType extra
        // at all causes a throw.
        if (extras.filterIsInstance<EventType>().firstOrNull() != null) {
            error("eventType can only added to UserEvent via userInteractionInfo")
        }

        val userInteractionInfo = extras.filterIsInstance<UserInteractionInfo>()
            .firstOrNull()
            ?: UserInteractionInfo(data.componentPath ?: "")
        // Unlike the other extras, every MailMessageInfo is kept, in list order, and the list is
        // empty when there are none.
        val mailMessages = extras.filterIsInstance<MailMessageInfo>()
        // For each single-valued extra, only the first instance in the list counts and later
        // duplicates are ignored. For example, two AlertInfo extras yield the first one.
        val mailList = extras.filterIsInstance<MailListInfo>().firstOrNull()
        val alertInfo = extras.filterIsInstance<AlertInfo>().firstOrNull()
        val productSalesInfo = extras.filterIsInstance<ProductSalesInfo>().firstOrNull()
        val mediaCode = extras.filterIsInstance<MediaCode>().firstOrNull()
        val premiumEvents = extras.filterIsInstance<PremiumEvents>().firstOrNull()
        val smartInboxCard = extras.filterIsInstance<SmartInboxComponentInfo>().firstOrNull()
        val cloudListInfo = extras.filterIsInstance<CloudListInfo>().firstOrNull()
        val affectedFilesInfo = extras.filterIsInstance<AffectedFilesInfo>().firstOrNull()

        return UserEvent(
            eventData = data,
            userInteractionInfo = userInteractionInfo,
            mailMessagesInfoList = mailMessages,
            mailListInfo = mailList,
            alertInfo = alertInfo,
            productSalesInfo = productSalesInfo,
            mediaCode = mediaCode,
            premiumEvents = premiumEvents,
            smartInboxComponentInfo = smartInboxCard,
            cloudListInfo = cloudListInfo,
            affectedFilesInfo = affectedFilesInfo,
        )
    }

    /**
     * Builds an expose event from the same set of extras as a user action, with the same
     * first-match selection and the same UserInteractionInfo default.
     */
    private fun toExposeEvent(
        data: EventData,
        extras: List<AdditionalTracking2Info>,
    ): ExposeEvent {
        // Expose events reject an EventType extra just as user and technical events do.
        if (extras.filterIsInstance<EventType>().firstOrNull() != null) {
            error("ExposeEvent can not have eventType parameter")
        }
        val mailMessages = extras.filterIsInstance<MailMessageInfo>()
        val mailList = extras.filterIsInstance<MailListInfo>().firstOrNull()
        val alertInfo = extras.filterIsInstance<AlertInfo>().firstOrNull()
        val productSalesInfo = extras.filterIsInstance<ProductSalesInfo>().firstOrNull()
        val mediaCode = extras.filterIsInstance<MediaCode>().firstOrNull()
        val userInteractionInfo = extras.filterIsInstance<UserInteractionInfo>().firstOrNull()
            ?: UserInteractionInfo(data.componentPath ?: "")
        val premiumEvents = extras.filterIsInstance<PremiumEvents>().firstOrNull()
        val smartInboxCard = extras.filterIsInstance<SmartInboxComponentInfo>().firstOrNull()
        val cloudListInfo = extras.filterIsInstance<CloudListInfo>().firstOrNull()
        val affectedFilesInfo = extras.filterIsInstance<AffectedFilesInfo>().firstOrNull()

        return ExposeEvent(
            eventData = data,
            mailMessagesInfoList = mailMessages,
            mailListInfo = mailList,
            alertInfo = alertInfo,
            productSalesInfo = productSalesInfo,
            mediaCode = mediaCode,
            userInteractionInfo = userInteractionInfo,
            premiumEvents = premiumEvents,
            smartInboxComponentInfo = smartInboxCard,
            cloudListInfo = cloudListInfo,
            affectedFilesInfo = affectedFilesInfo,
        )
    }

    /**
     * Screen views are the only kind that accept a direct EventType extra. Every field here is
     * optional and null when absent, no UserInteractionInfo default is built, and extras of any
     * other type are ignored.
     */
    private fun toScreenViewEvent(
        data: EventData,
        extras: List<AdditionalTracking2Info>,
    ): ScreenViewEvent {
        val eventType = extras.filterIsInstance<EventType>().firstOrNull()
        val cloudListInfo = extras.filterIsInstance<CloudListInfo>().firstOrNull()
        val premiumEvents = extras.filterIsInstance<PremiumEvents>().firstOrNull()
        val mailListInfo = extras.filterIsInstance<MailListInfo>().firstOrNull()
        val setupInfo = extras.filterIsInstance<SetupInfo>().firstOrNull()

        return ScreenViewEvent(
            eventData = data,
            eventType = eventType,
            cloudListInfo = cloudListInfo,
            premium = premiumEvents,
            mailListInfo = mailListInfo,
            setupInfo = setupInfo,
        )
    }
}
