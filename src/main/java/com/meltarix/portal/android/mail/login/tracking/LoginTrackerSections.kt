/*
 * Defines the tracker sections for the login area, each wrapping one of two shared tracking2
 * events: a login screen view or a user action tied to it. Sections ending in SHOWN use the screen
 * view, while clicks and the password flow all send the same user action.
 */
package com.meltarix.portal.android.mail.login.tracking

import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.ScreenViewEvent
import com.meltarix.portal.android.mail.tracking.tracking2.UserActionEvent
import com.meltarix.portal.android.mail.tracking2.model.ApplicationArea
import com.meltarix.portal.android.mail.tracking2.model.PageType

object LoginTrackerSections {
    private val loginScreenView = ScreenViewEvent(ApplicationArea.LOGIN, "login", PageType.LOGIN)
    /**
     * belongsToScreenView points at loginScreenView, so that property must stay declared above
     * this one or it is still null here.
     */
    private val userActionEvent = UserActionEvent(
        applicationArea = ApplicationArea.LOGIN,
        contentName = "login",
        belongsToScreenView = loginScreenView,
        pageType = PageType.LOGIN
    )

    internal val CLICK_FORGOT_PASSWORD = TrackerSection(tracking2Event = userActionEvent)
    internal val PI_LOGIN_LANDING_PAGE_SHOWN = TrackerSection(tracking2Event = loginScreenView)
    internal val LOGIN_CLICKED = TrackerSection(tracking2Event = userActionEvent)
    internal val REGISTRATION_CLICKED = TrackerSection(tracking2Event = userActionEvent)
    internal val PI_LOGIN_SCREEN_IS_SHOWN = TrackerSection(tracking2Event = loginScreenView)
    internal val EVENT_PASSWORD_FLOW = TrackerSection(tracking2Event = userActionEvent)
}
