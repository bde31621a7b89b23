/*
 * A sealed set of technical events for the WEBAPP area with page type LAYER. Each subclass only
 * supplies its contentName.
 */
package com.meltarix.portal.android.mail.tracking.tracking2

import com.meltarix.portal.android.mail.tracking2.model.ApplicationArea
import com.meltarix.portal.android.mail.tracking2.model.BusinessEventType
import com.meltarix.portal.android.mail.tracking2.model.PageType

sealed class WebAppEvent(contentName: String) : Tracking2Event(
    applicationArea = ApplicationArea.WEBAPP,
    businessEventType = BusinessEventType.TECHNICAL_EVENT,
    contentName = contentName,
    pageType = PageType.LAYER
) {
    /**
     * A singleton event with contentName "fedcm".
     */
    object FedCmShowed : WebAppEvent(
        contentName = "fedcm"
    ) {
        /**
         * Delegates to createTechnicalEvent inherited from Tracking2Event.
         */
        fun toTechnicalEvent(): TechnicalEvent = createTechnicalEvent()
    }
}
