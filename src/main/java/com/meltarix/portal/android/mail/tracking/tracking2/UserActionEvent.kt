/*
 * A Tracking2Event fixed to BusinessEventType.USER_ACTION. It also keeps, in belongsToScreenView,
 * the screen view event the action belongs to. This reference is not passed to the superclass.
 */
package com.meltarix.portal.android.mail.tracking.tracking2

import com.meltarix.portal.android.mail.tracking2.model.ApplicationArea
import com.meltarix.portal.android.mail.tracking2.model.BusinessEventType
import com.meltarix.portal.android.mail.tracking2.model.PageType

class UserActionEvent(
    applicationArea: ApplicationArea,
    contentName: String,
    internal val belongsToScreenView: Tracking2Event,
    pageType: PageType? = null
) : Tracking2Event(
    applicationArea,
    BusinessEventType.USER_ACTION,
    contentName,
    pageType = pageType
)
