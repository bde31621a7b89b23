package com.meltarix.portal.android.mail.login.tracking

import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.ScreenViewEvent
import com.meltarix.portal.android.mail.tracking.tracking2.UserActionEvent
import com.meltarix.portal.android.mail.tracking2.model.ApplicationArea
import com.meltarix.portal.android.mail.tracking2.model.PageType

object LoginTrackerSections {
    /**
     * The same screen view serves as the trigger of every user action below.
     */
    private val loginScreenView = ScreenViewEvent(ApplicationArea.LOGIN, "login", PageType.LOGIN)
    private val userActionEvent = UserActionEvent(
        context = ApplicationArea.LOGIN,
        componentId = "login",
        triggerEvent = loginScreenView,
        pageType = PageType.LOGIN
    )

    /**
     * The three click sections share one event, so they cannot be told apart by their event alone.
     */
    internal val CLICK_FORGOT_PASSWORD = TrackerSection(userActionEvent = userActionEvent)
    internal val PI_LOGIN_LANDING_PAGE_SHOWN = TrackerSection(userActionEvent = loginScreenView)
    internal val LOGIN_CLICKED = TrackerSection(userActionEvent = userActionEvent)
    internal val REGISTRATION_CLICKED = TrackerSection(userActionEvent = userActionEvent)
}
