/*
 * A Tracking2Event fixed to BusinessEventType.TECHNICAL_EVENT. Parameters between contentName and
 * pageType keep the superclass defaults.
 */
package com.meltarix.portal.android.mail.tracking.tracking2

import com.meltarix.portal.android.mail.tracking2.model.ApplicationArea
import com.meltarix.portal.android.mail.tracking2.model.BusinessEventType
import com.meltarix.portal.android.mail.tracking2.model.PageType

class TechnicalEvent(
    applicationArea: ApplicationArea,
    contentName: String,
    pageType: PageType? = null
) : Tracking2Event(
    applicationArea,
    BusinessEventType.TECHNICAL_EVENT,
    contentName,
    pageType = pageType
)
