/*
 * Records analytics for the help-and-feedback screen as Tracker extension functions. Each public
 * function picks a Tracking2Event under Mail.HelpAndFeedback and builds the extra info for it,
 * mostly one tap UserInteractionInfo naming the component. It then hands both to the private track
 * helper. That helper routes on the account: a null account goes to the account-independent
 * tracker call, and any other goes to the per-account one.
 */
package com.meltarix.portal.helpandfeedback.tracking

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.EventType
import com.meltarix.portal.android.mail.tracking2.model.PremiumEvents
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo

/**
 * This records a screen load rather than a tap, so it sends an EventType of load instead of a
 * UserInteractionInfo.
 */
fun Tracker.trackHelpAndFeedbackScreenView(accountId: AccountId?) {
    track(
        accountId = accountId,
        trackerSection = TrackerSection(tracking2Event = Tracking2Event.Mail.HelpAndFeedback),
        tracking2Info = listOf(EventType("load")),
    )
}

/**
 * Unlike the hotline taps, it sets no userActionObject, only the component path and the tap type.
 */
fun Tracker.trackHelpAndFeedbackTapHelpChat(accountId: AccountId?) {
    track(
        accountId = accountId,
        trackerSection = TrackerSection(tracking2Event = Tracking2Event.Mail.HelpAndFeedback.TabHelpChat),
        tracking2Info = listOf(
            UserInteractionInfo(
                componentPath = "helpchat-button",
                eventType = "tap",
            ),
        ),
    )
}

/**
 * The userActionObject call-hotline separates this tap from the premium-upsell tap, which reports
 * the same event.
 */
fun Tracker.trackHelpAndFeedbackTapHotlineCall(accountId: AccountId?) {
    track(
        accountId = accountId,
        trackerSection = TrackerSection(tracking2Event = Tracking2Event.Mail.HelpAndFeedback.TabHotlineCall),
        tracking2Info = listOf(
            UserInteractionInfo(
                componentPath = "hotline-button",
                userActionObject = "call-hotline",
                eventType = "tap",
            ),
        ),
    )
}

/**
 * This also uses the TabHotlineCall event. PremiumEvents comes first in the list and carries the
 * funnel entry point and media code as given, and the userActionObject is premium-upsell.
 */
fun Tracker.trackHelpAndFeedbackTapLaunchHotlineIap(
    accountId: AccountId?,
    funnelEntryPoint: String,
    mediaCode: String,
) {
    track(
        accountId = accountId,
        trackerSection = TrackerSection(tracking2Event = Tracking2Event.Mail.HelpAndFeedback.TabHotlineCall),
        tracking2Info = listOf(
            PremiumEvents(
                funnelEntryPoint = funnelEntryPoint,
                mediaCode = mediaCode,
            ),
            UserInteractionInfo(
                componentPath = "hotline-button",
                userActionObject = "premium-upsell",
                eventType = "tap",
            ),
        ),
    )
}

/**
 * Both extras default to null and pass through unchanged, so a call with only an account sends a
 * tap with no label or target URL.
 */
fun Tracker.trackHelpAndFeedbackTapFaqLink(
    accountId: AccountId?,
    componentLabel: String? = null,
    targetUrl: String? = null,
) {
    track(
        accountId = accountId,
        trackerSection = TrackerSection(tracking2Event = Tracking2Event.Mail.HelpAndFeedback.TabFaqLink),
        tracking2Info = listOf(
            UserInteractionInfo(
                componentPath = "faqs.question-link",
                componentLabel = componentLabel,
                targetUrl = targetUrl,
                eventType = "tap",
            ),
        ),
    )
}

fun Tracker.trackHelpAndFeedbackTapShowMoreQuestions(accountId: AccountId?) {
    track(
        accountId = accountId,
        trackerSection = TrackerSection(tracking2Event = Tracking2Event.Mail.HelpAndFeedback.TabShowMoreQuestions),
        tracking2Info = listOf(
            UserInteractionInfo(
                componentPath = "faqs.additional-questions-button",
                eventType = "tap",
            ),
        ),
    )
}

fun Tracker.trackHelpAndFeedbackTapReportTechnicalIssue(accountId: AccountId?) {
    track(
        accountId = accountId,
        trackerSection = TrackerSection(tracking2Event = Tracking2Event.Mail.HelpAndFeedback.TabReportTechnicalIssue),
        tracking2Info = listOf(
            UserInteractionInfo(
                componentPath = "report-technical-problems-button",
                eventType = "tap",
            ),
        ),
    )
}

fun Tracker.trackHelpAndFeedbackTapNavigationIcon(accountId: AccountId?) {
    track(
        accountId = accountId,
        trackerSection = TrackerSection(tracking2Event = Tracking2Event.Mail.HelpAndFeedback.TabNavigationCloseIcon),
        tracking2Info = listOf(
            UserInteractionInfo(
                componentPath = "navigationbar.x-icon",
                eventType = "tap",
            ),
        ),
    )
}

/**
 * Every public function here ends in this helper, so account routing lives in one place.
 */
private fun Tracker.track(
    accountId: AccountId?,
    trackerSection: TrackerSection,
    tracking2Info: List<AdditionalTracking2Info>,
) {
    // Null means there is no account, and the account-independent call takes no accountId at all.
    if (accountId == null) {
        callAccountIndependentTracker(trackerSection = trackerSection, tracking2Info = tracking2Info)
    } else {
        callTracker(accountId = accountId, trackerSection = trackerSection, tracking2Info = tracking2Info)
    }
}
