package com.meltarix.portal.mailview.tracking

import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking.tracking2.UserActionEvent
import com.meltarix.portal.android.mail.tracking2.model.ApplicationArea
import de.daltalix.lib.IOLViewEvent

object MailViewTrackerSections {
    /**
     * Every section below except ATTACHMENT_LIST_SAVE_TO_CLOUD takes its event from this
     * MailDetail group.
     */
    private val detail = Tracking2Event.Mail.MailDetail

    /**
     * This section sets only the MailDetail event and no page-impression path.
     */
    val MAILVIEW_SCREENVIEW = TrackerSection(mail = detail)
    /**
     * This is the only section here that passes a page-impression path, an IOL view event type and
     * a code. The arguments are positional, so their order must match the TrackerSection
     * constructor.
     */
    val MAILVIEW_PI_EXPOSE = TrackerSection(
            "android/mail/pi/maildetail", IOLViewEvent.IOLViewEventType.Appeared, "97", mail = detail.expose
    )

    val MAILVIEW_DELETE = TrackerSection(mail = detail.tapDelete)
    val MAILVIEW_REPLY = TrackerSection(mail = detail.tapReply)
    val MOVE_MAIL_CLICK_ACTION_MAIL_VIEW = TrackerSection(mail = detail.tapMoveToFolder)
    val MAILVIEW_BACK = TrackerSection(mail = detail.tapBackToMailList)
    val MAILVIEW_RESEND = TrackerSection(mail = detail.tapResend)
    val MAILVIEW_REPLY_ALL = TrackerSection(mail = detail.tapReplyAll)
    val MAILVIEW_REPLY_FAB = TrackerSection(mail = detail.tapReplyFab)
    val MAILVIEW_REPLY_ALL_FAB = TrackerSection(mail = detail.tapReplyAllFab)

    val MAILVIEW_FORWARD = TrackerSection(mail = detail.tapForward)
    val MAILVIEW_SWIPE_TO_DIFFERENT_MAIL = TrackerSection(mail = detail.swipeToDifferentMail)
    val MAILVIEW_SCROLL_STARTED = TrackerSection(mail = detail.scroll)

    val MAILVIEW_MARK_AS_UNREAD = TrackerSection(mail = detail.tapMarkAsUnread)
    val MAILVIEW_MARK_AS_SPAM_TRACKING_2 = TrackerSection(mail = detail.tapMarkAsSpam)
    val MAILVIEW_MARK_AS_NOT_SPAM = TrackerSection(mail = detail.tapMarkAsNoSpam)

    val MAILVIEW_FAVORITE_ENABLE = TrackerSection(mail = detail.tapStar)
    /**
     * Enabling and disabling the star send the same tapStar event, so the event alone cannot tell
     * which way the star was toggled.
     */
    val MAILVIEW_FAVORITE_DISABLE = TrackerSection(mail = detail.tapStar)
    val MAILVIEW_OVERFLOW_MENU_OPENED = TrackerSection(mail = detail.tapMoreOptions)
    val MAILVIEW_CLICK_SHOW_RFC_HEADERS_TRACKING2 = TrackerSection(mail = detail.tapRfcHeaderOpen)
    val MAILVIEW_RFC_HEADERS_DIALOG_CLOSE = TrackerSection(mail = detail.tapRfcHeadersClose)
    val MAILVIEW_UNSUBSCRIBE_SPAM_DIALOG_SPAM = TrackerSection(mail = detail.tapReportSpamInNewsletterDialog)

    val MAILVIEW_UNSUBSCRIBE_SPAM_DIALOG_UNSUBSCRIBE = TrackerSection(mail = detail.tapUnsubscribeInNewsletterDialog)
    val MAILVIEW_UNSUBSCRIBE_FROM_MENU = TrackerSection(mail = detail.tapMenuUnsubscribe)
    val MAILVIEW_PRINT_TRACKING_2 = TrackerSection(mail = detail.tapPrint)

    val MAILVIEW_SHOW_EXTERNAL_CONTENT = TrackerSection(mail = detail.tapShowExternalContent)
    val MAILVIEW_EXPAND_HEADER = TrackerSection(mail = detail.tapMessageDetailsVisibilityToggle)
    val MAILVIEW_CLICK_BODY_LINK_TRACKING_2 = TrackerSection(mail = detail.clickLink)

    /**
     * This section carries a page-impression path but, unlike MAILVIEW_PI_EXPOSE, gives no IOL
     * event type or code.
     */
    val ATTACHMENT_LIST = TrackerSection(
            pi = "android/mail/pi/attachmentlist",
            mail = detail.tapAttachmentClip
    )
    val ATTACHMENT_LIST_SAVED_LOCAL_FOLDER_OPEN = TrackerSection(mail = detail.tapOpenFolder)
    /**
     * Unlike its neighbours, this event is built directly with AttachmentViewer as its screen, so
     * it is reported outside the MailDetail events.
     */
    val ATTACHMENT_LIST_SAVE_TO_CLOUD = TrackerSection(mail = UserActionEvent(ApplicationArea.MAIL, "mail", Tracking2Event.Mail.AttachmentViewer))
}
