package com.meltarix.portal.android.mail.tracking.tracking2

import com.meltarix.portal.android.mail.tracking2.model.ApplicationArea
import com.meltarix.portal.android.mail.tracking2.model.BusinessEventType
import com.meltarix.portal.android.mail.tracking2.model.PageType

/**
 * Tracks the user's abstract visibility of an element and the corresponding screen view.
 *
 * @param applicationArea the application area of the expose
 * @param contentName the name of the expose
 * @param componentPath hierarchical path for the current expose
 * @param belongsToScreenView the screen view which this expose belongs to
 * @param pageType the page type of the expose
 */
class ExposeEvent(
    applicationArea: ApplicationArea,
    contentName: String,
    componentPath: String,
    internal val belongsToScreenView: Tracking2Event,
    pageType: PageType? = null
) : Tracking2Event(
    applicationArea,
    BusinessEventType.EXPOSE,
    contentName,
    componentPath,
    pageType
)
