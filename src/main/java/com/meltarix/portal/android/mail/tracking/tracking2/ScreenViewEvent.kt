/*
 * A Tracking2Event fixed to BusinessEventType.SCREEN_VIEW. It passes null for the argument between
 * contentName and pageType and takes an optional pageType.
 */
package com.meltarix.portal.android.mail.tracking.tracking2

import com.meltarix.portal.android.mail.tracking2.model.ApplicationArea
import com.meltarix.portal.android.mail.tracking2.model.BusinessEventType
import com.meltarix.portal.android.mail.tracking2.model.PageType

class ScreenViewEvent(
    applicationArea: ApplicationArea,
    contentName: String,
    pageType: PageType? = null
) : Tracking2Event(
    applicationArea,
    BusinessEventType.SCREEN_VIEW,
    contentName,
    null,
    pageType
)
