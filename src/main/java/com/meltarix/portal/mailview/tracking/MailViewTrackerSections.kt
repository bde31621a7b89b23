/*
 * Defines the tracking sections for the mail detail view as shared, read-only values. Each section
 * pairs a tracking2 event with an optional path string, and one section also carries a view event
 * type. The object holds no mutable state, and its vals are set up once, on first access to the
 * object, so callers can pass the same instances around freely.
 */
package com.meltarix.portal.mailview.tracking

import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking.tracking2.UserActionEvent
import com.meltarix.portal.android.mail.tracking2.model.ApplicationArea
import de.daltalix.lib.IOLViewEvent

object MailViewTrackerSections {
    /**
     * Shorthand for the mail detail event group; every section below uses a child of it, except
     * the one built with UserActionEvent and the last three.
     */
    private val detail = Tracking2Event.Mail.MailDetail

    /**
     * The screen view uses the group event itself rather than one of its children.
     */
    val MAILVIEW_SCREENVIEW = TrackerSection(tracking2Event = detail)
    /**
     * The only section given a view event type and the extra "97" argument; these are passed by
     * position ahead of the named tracking2Event.
     */
    val MAILVIEW_PI_EXPOSE = TrackerSection(
            "android/mail/pi/maildetail", IOLViewEvent.IOLViewEventType.Appeared, "97", tracking2Event = detail.Expose
    )

    val MAILVIEW_DELETE = TrackerSection(tracking2Event = detail.TapDelete)
    val MAILVIEW_REPLY = TrackerSection(tracking2Event = detail.TapReply)
    val MOVE_MAIL_CLICK_ACTION_MAIL_VIEW = TrackerSection(tracking2Event = detail.TapMoveToFolder)
    val MAILVIEW_BACK = TrackerSection(tracking2Event = detail.TapBackToMailList)
    val MAILVIEW_RESEND = TrackerSection(tracking2Event = detail.TapResend)
    val MAILVIEW_REPLY_ALL = TrackerSection(tracking2Event = detail.TapReplyAll)
    val MAILVIEW_REPLY_FAB = TrackerSection(tracking2Event = detail.TapReplyFab)
    val MAILVIEW_REPLY_ALL_FAB = TrackerSection(tracking2Event = detail.TapReplyAllFab)

    val MAILVIEW_FORWARD = TrackerSection(tracking2Event = detail.TapForward)
    val MAILVIEW_SWIPE_TO_DIFFERENT_MAIL = TrackerSection(tracking2Event = detail.SwipeToDifferentMail)
    val MAILVIEW_SCROLL_STARTED = TrackerSection(tracking2Event = detail.Scroll)

    val MAILVIEW_MARK_AS_UNREAD = TrackerSection(tracking2Event = detail.TapMarkAsUnread)
    val MAILVIEW_MARK_AS_SPAM_TRACKING_2 = TrackerSection(tracking2Event = detail.TapMarkAsSpam)
    val MAILVIEW_MARK_AS_NOT_SPAM = TrackerSection(tracking2Event = detail.TapMarkAsNoSpam)

    val MAILVIEW_FAVORITE_ENABLE = TrackerSection(tracking2Event = detail.TapStar)
    /**
     * Enable and disable share the TapStar event, so the tracking2 event alone does not tell them
     * apart.
     */
    val MAILVIEW_FAVORITE_DISABLE = TrackerSection(tracking2Event = detail.TapStar)
    val MAILVIEW_OVERFLOW_MENU_OPENED = TrackerSection(tracking2Event = detail.TapMoreOptions)
    val MAILVIEW_CLICK_SHOW_RFC_HEADERS_TRACKING2 = TrackerSection(tracking2Event = detail.TapRfcHeaderOpen)
    val MAILVIEW_RFC_HEADERS_DIALOG_CLOSE = TrackerSection(tracking2Event = detail.TapRfcHeadersClose)
    val MAILVIEW_UNSUBSCRIBE_SPAM_DIALOG_SPAM = TrackerSection(tracking2Event = detail.TapReportSpamInNewsletterDialog)

    val MAILVIEW_UNSUBSCRIBE_SPAM_DIALOG_UNSUBSCRIBE = TrackerSection(tracking2Event = detail.TapUnsubscribeInNewsletterDialog)
    val MAILVIEW_UNSUBSCRIBE_FROM_MENU = TrackerSection(tracking2Event = detail.TapMenuUnsubscribe)
    val MAILVIEW_PRINT_TRACKING_2 = TrackerSection(tracking2Event = detail.TapPrint)

    val MAILVIEW_SHOW_EXTERNAL_CONTENT = TrackerSection(tracking2Event = detail.TapShowExternalContent)
    val MAILVIEW_EXPAND_HEADER = TrackerSection(tracking2Event = detail.TapMessageDetailsVisibilityToggle)
    val MAILVIEW_CLICK_BODY_LINK_TRACKING_2 = TrackerSection(tracking2Event = detail.ClickLink)

    /**
     * Carries both a path and an event, unlike most sections, which set only the event.
     */
    val ATTACHMENT_LIST = TrackerSection(
            tropValue = "android/mail/pi/attachmentlist",
            tracking2Event = detail.TapAttachmentClip
    )
    val ATTACHMENT_LIST_SAVED_LOCAL_FOLDER_OPEN = TrackerSection(tracking2Event = detail.TapOpenFolder)
    /**
     * Built directly with UserActionEvent from the mail area, the "mail" string and the
     * AttachmentViewer event, instead of from the detail group.
     */
    val ATTACHMENT_LIST_SAVE_TO_CLOUD = TrackerSection(tracking2Event = UserActionEvent(ApplicationArea.MAIL, "mail", Tracking2Event.Mail.AttachmentViewer))

    /**
     * Sections without a tracking2 event of their own: they are counted by their path only.
     */
    @JvmField
    val BODY_DOWNLOAD_FAILED = TrackerSection(tropValue = "android/mail/maildetail/bodydownloadfailed")
    val GOOGLE_ADS_PRELOAD_FROM_MAILVIEW_NOTIFICATION = TrackerSection(tropValue = "android/mail/maildetail/googleadspreload")
    val ATTACHMENT_OPENED = TrackerSection(tropValue = "android/mail/maildetail/attachmentopened")
}
