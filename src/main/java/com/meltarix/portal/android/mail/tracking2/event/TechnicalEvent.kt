/*
 * Groups shared event data with user-interaction and technical details into one immutable tracking
 * event.
 */
package com.meltarix.portal.android.mail.tracking2.event

import com.meltarix.portal.android.mail.tracking2.model.EventData
import com.meltarix.portal.android.mail.tracking2.model.PremiumEvents
import com.meltarix.portal.android.mail.tracking2.model.TechnicalEventInfo
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo

/**
 * Only premiumEvents is optional and defaults to null; equality and copy cover all four
 * properties.
 */
@Suppress("LongParameterList")
data class TechnicalEvent(
    override val eventData: EventData,
    val userInteractionInfo: UserInteractionInfo,
    val technicalEventInfo: TechnicalEventInfo,
    val premiumEvents: PremiumEvents? = null
) : TrackingEvent
