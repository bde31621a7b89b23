/*
 * Defines the tracker sections for the newsletter web view and the labels for how users enter and
 * leave it. The sections are internal to the module, and NewsletterTracker passes one as the event
 * of each call. The enum values are the strings written into tracking parameters and into the
 * stored origin.
 */
package com.meltarix.portal.newsletter.tracking

import com.meltarix.portal.android.mail.tracking.TrackerSection

object NewsletterTrackerSections {

    internal val NLWV_LOAD_REQUEST = TrackerSection("event.nlwv.load.request")
    internal val NLWV_LOAD_FINISH = TrackerSection("event.nlwv.load.finish-webapp")
    internal val NLWV_LOAD_ERROR = TrackerSection("event.nlwv.load.error")
    internal val NLWV_HANDSHAKE_ERROR = TrackerSection("event.nlwv.handshake.error")
    internal val NLWV_MAILDETAIL_DATA_REQUEST = TrackerSection("event.nlwv.maildetail.data.request")
    internal val NLWV_MAILDETAIL_DATA_FINISH = TrackerSection("event.nlwv.maildetail.data.finish")
    internal val NLWV_MAILDETAIL_DATA_ERROR = TrackerSection("event.nlwv.maildetail.data.error")
    internal val NLWV_MAILDETAIL_OPEN = TrackerSection("event.nlwv.maildetail.open")
    internal val NLWV_CLOSE = TrackerSection("event.nlwv.close")
    /**
     * Unlike the other sections, this id starts with click rather than event.
     */
    internal val NLWV_USER_DISABLED = TrackerSection("click.nlwv.NewsletterMenu.disable")
    internal val NLWV_FEEDBACK_DIALOG_SHOWN = TrackerSection("event.nlwv.NewsletterMenu.view")

    /**
     * OriginTracker stores these value strings, so renaming one makes origins that were already
     * saved fall back to NAV_DRAWER when read.
     */
    enum class NewsletterEntryPaths(val value: String) {
        NAV_DRAWER("navdrawer"),
        SMARTSERVICE_HEADER("smartservice_header"),
        ONE_INBOX_HEADER_NAVIGATION("oneinbox_navigation")
    }

    /**
     * The value is appended after "eventposition=" in trackOnExitScreen.
     */
    enum class NewsletterExitPaths(val value: String) {
        BACK_BUTTON("back"),
        UNKNOWN("unknown")
    }
}
