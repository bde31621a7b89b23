/*
 * Models help-and-feedback screen taps, plus None, as a sealed set, so a when over them can be
 * exhaustive. LaunchHotlineIapTap and FaqTap carry the values their matching Tracker extensions
 * take.
 */
package com.meltarix.portal.helpandfeedback.tracking

sealed interface HelpAndFeedbackTrackingAction {
    data object None : HelpAndFeedbackTrackingAction
    data object HelpChatTap : HelpAndFeedbackTrackingAction
    data object HotlineCallTap : HelpAndFeedbackTrackingAction
    data class LaunchHotlineIapTap(
        val funnelEntryPoint: String,
        val mediaCode: String,
    ) : HelpAndFeedbackTrackingAction
    data object ReportTechnicalIssueTap : HelpAndFeedbackTrackingAction
    data class FaqTap(
        val label: String,
        val targetUrl: String,
    ) : HelpAndFeedbackTrackingAction
    data object ShowMoreQuestionsTap : HelpAndFeedbackTrackingAction
}
