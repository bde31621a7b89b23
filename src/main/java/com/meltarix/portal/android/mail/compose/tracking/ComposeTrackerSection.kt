/*
 * Defines the tracking descriptors for the mail compose screen. The page-view section pairs an IOL
 * "Appeared" view event, a category and a path-style tropValue with a Tracking2 page event. The
 * click and snackbar sections pass only a Tracking2 event, built from the shared content name and
 * the compose page event. Two campaign strings for upsell dialogs are also kept here.
 */
package com.meltarix.portal.android.mail.compose.tracking

import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.ExposeEvent
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking.tracking2.UserActionEvent
import com.meltarix.portal.android.mail.tracking2.model.ApplicationArea
import com.meltarix.portal.android.mail.tracking2.model.PageType

import de.daltalix.lib.IOLViewEvent

/**
 * Shared content name for the Tracking2 events below; the snackbar expose event appends
 * ".snackbar" to it, giving "mail-compose.snackbar".
 */
const val CONTENT_NAME_MAIL_COMPOSE = "mail-compose"

val COMPOSE_VIEW_PI = TrackerSection(
    tropValue = "android/mail/pi/composemail",
    eventType = IOLViewEvent.IOLViewEventType.Appeared,
    iolCategory = "97",
    tracking2Event = Tracking2Event.Mail.Compose
)

/**
 * Unlike the scan-to-cloud click below, this action event passes no PageType.
 */
val COMPOSE_CLICK_ATTACHMENT_ADD = TrackerSection(
    tracking2Event = UserActionEvent(ApplicationArea.MAIL, CONTENT_NAME_MAIL_COMPOSE, Tracking2Event.Mail.Compose)
)

const val ATTACHMENT_QUOTA_UPSELL_DIALOG_CAMPAIGN = "campaign=premium_attachments_mailcompose_quotadialog"
const val MAIL_STORAGE_QUOTA_UPSELL_DIALOG_CAMPAIGN = "campaign=premium_mailstorage_quotadialog"

/**
 * Expose event for showing the scan-to-cloud snackbar, with its own content id and
 * PageType.APPLICATION.
 */
val COMPOSE_EVENT_SCAN_TO_CLOUD_SNACKBAR_SHOW = TrackerSection(
    tracking2Event = ExposeEvent(
        ApplicationArea.MAIL,
        CONTENT_NAME_MAIL_COMPOSE,
        "$CONTENT_NAME_MAIL_COMPOSE.snackbar",
        Tracking2Event.Mail.Compose,
        PageType.APPLICATION
    )
)

val COMPOSE_CLICK_SCAN_TO_CLOUD_SNACKBAR_CLOUD_ADD = TrackerSection(
    tracking2Event = UserActionEvent(
        ApplicationArea.MAIL,
        CONTENT_NAME_MAIL_COMPOSE,
        Tracking2Event.Mail.Compose,
        PageType.APPLICATION
    )
)
